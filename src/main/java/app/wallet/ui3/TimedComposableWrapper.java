/*
 * Captures a label, a t0.f value, two longs, a click callback and a g0.q_2 so
 * FeedUiKt.IconLabelRow can be replayed as a two-argument function, with the arguments in the same
 * order.
 */
package app.wallet.ui3;

import app.trade.ui.FeedUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedComposableWrapper implements Function2 {
    public final String label;
    public final t0.f modifier;
    public final long firstValue;
    public final long secondValue;
    public final Function0 onClick;
    public final g0.q_2 extra;
    public final int changed;

    public TimedComposableWrapper(String str, t0.f modifier, long j4, long j5, Function0 function0, g0.q_2 chain, int i) {
        this.label = str;
        this.modifier = modifier;
        this.firstValue = j4;
        this.secondValue = j5;
        this.onClick = function0;
        this.extra = chain;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object nil) {
        // getClass on the cast second argument only checks that it is an Integer. The stored
        // changed is what gets passed on, with bit 0 set by changed | 1.
        U.p_2 composer2 = (U.p_2) composer;
        ((Integer) nil).getClass();
        int i = U.d_2.Z(this.changed | 1);
        int i2 = i;
        String label = this.label;
        t0.f modifier = this.modifier;
        long j4 = this.firstValue;
        long j5 = this.secondValue;
        Function0 onClick = this.onClick;
        g0.q_2 extra = this.extra;
        FeedUiKt.IconLabelRow(label, modifier, j4, j5, onClick, extra, composer2, i2);
        return Unit.INSTANCE;
    }
}
