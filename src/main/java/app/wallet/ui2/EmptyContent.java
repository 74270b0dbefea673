/*
 * Content lambda that draws nothing. Both variants only run the composer guard and return Unit.
 * FIRST and SECOND are the shared instances that WalletComposables wraps.
 */
package app.wallet.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {

    /**
     * Shared instance for variant 0, built once at class load.
     */
    public static final EmptyContent FIRST = new EmptyContent(0);

    public static final EmptyContent SECOND = new EmptyContent(1);
    public final int variant;

    public EmptyContent(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both branches are identical, so the variant changes which instance is used but not what
        // happens.
        switch (this.variant) {
            case 0:
                {
                    U.p_2 composer = (U.p_2) composerObject;
                    // With changed = 2 and composer.C() returning true, P() is called. With
                    // changed = 0 or 1, nothing touches the composer.
                    if ((((Number) changedObject).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    U.p_2 composer = (U.p_2) composerObject;
                    if ((((Number) changedObject).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
