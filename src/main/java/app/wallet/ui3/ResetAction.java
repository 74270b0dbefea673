/*
 * Wraps a call to GroupBuyScreensKt.confirmOrRun with three stored states and a completion
 * callback, so it can be handed out as a no-argument action.
 */
package app.wallet.ui3;

import androidx.compose.runtime.MutableState;
import app.groupbuy.ui.GroupBuyScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0<Object> {
    public final int kind;
    public final Function0 onDone;
    public final MutableState visibleState;
    public final MutableState valueState;
    public final MutableState errorState;

    /**
     * The states reach confirmOrRun in visible, value, error order, with onDone last. Swapping
     * constructor arguments swaps what confirmOrRun reads.
     */
    public ResetAction(Function0 onDone, MutableState visibleState, MutableState valueState, MutableState errorState, int kind) {
        this.kind = kind;
        this.onDone = onDone;
        this.visibleState = visibleState;
        this.valueState = valueState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // All three branches make the identical confirmOrRun call, so kind does not change the
        // behaviour. Unit is returned after the call completes.
        switch (this.kind) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                GroupBuyScreensKt.confirmOrRun(this.visibleState, this.valueState, this.errorState, this.onDone);
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                GroupBuyScreensKt.confirmOrRun(this.visibleState, this.valueState, this.errorState, this.onDone);
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                GroupBuyScreensKt.confirmOrRun(this.visibleState, this.valueState, this.errorState, this.onDone);
                return unit;
            }
        }
    }
}
