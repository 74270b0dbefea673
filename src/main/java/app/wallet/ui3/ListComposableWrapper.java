/*
 * Captures a list, a total, a selection callback and a change mask so FeedUiKt.drawTradeList can
 * be called later as a two-argument function.
 */
package app.wallet.ui3;

import app.trade.ui.FeedUiKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableWrapper implements Function2 {
    public final List items;
    public final double total;
    public final Function1 onSelect;
    public final int changed;

    public ListComposableWrapper(List list, double d, Function1 function1, int i) {
        this.items = list;
        this.total = d;
        this.onSelect = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object nil) {
        U.p_2 composer2 = (U.p_2) composer;
        ((Integer) nil).intValue();
        // changed | 1 sets bit 0 before Z, so a stored 2 reaches Z as 3.
        int i = U.d_2.Z(this.changed | 1);
        FeedUiKt.drawTradeList(this.items, this.total, this.onSelect, composer2, i);
        return Unit.INSTANCE;
    }
}
