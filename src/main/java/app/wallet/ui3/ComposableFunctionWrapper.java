/*
 * Holds two doubles and a change mask so FeedUiKt.showAllocationBar can be called later as a
 * two-argument function. Both branches of invoke make the same call with the same arguments, so
 * mode does not change what is drawn.
 */
package app.wallet.ui3;

import app.trade.ui.FeedUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFunctionWrapper implements Function2 {
    public final int mode;
    public final double first;
    public final double second;
    public final int changed;

    /**
     * The parameter order is changed, first, second, mode, which differs from the field order, so
     * callers must pass the arguments in exactly this order.
     */
    public ComposableFunctionWrapper(int changed, double first, double second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object nil) {
        switch (this.mode) {
            case 0:
                U.p_2 composer2 = (U.p_2) composer;
                ((Integer) nil).intValue();
                int i = U.d_2.Z(this.changed | 1);
                FeedUiKt.showAllocationBar(this.first, this.second, composer2, i);
                return Unit.INSTANCE;
            default:
                U.p_2 composer3 = (U.p_2) composer;
                ((Integer) nil).intValue();
                int i2 = U.d_2.Z(this.changed | 1);
                FeedUiKt.showAllocationBar(this.first, this.second, composer3, i2);
                return Unit.INSTANCE;
        }
    }
}
