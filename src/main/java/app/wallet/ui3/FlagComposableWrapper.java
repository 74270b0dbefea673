/*
 * Captures the arguments for FeedUiKt.TradesTabs, namely two lists, a map, two flags and a click
 * callback, so the call can be replayed as a two-argument function.
 */
package app.wallet.ui3;

import app.trade.ui.FeedUiKt;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagComposableWrapper implements Function2 {
    public final List primary;
    public final List secondary;
    public final Map lookup;
    public final boolean showHeader;
    public final boolean compact;
    public final Function0 onClick;
    public final int changed;

    public FlagComposableWrapper(List primary, List secondary, Map lookup, boolean showHeader, boolean compact, Function0 onClick, int i) {
        this.primary = primary;
        this.secondary = secondary;
        this.lookup = lookup;
        this.showHeader = showHeader;
        this.compact = compact;
        this.onClick = onClick;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object nil) {
        // The second argument is cast to Integer only as a type check. The call uses the stored
        // changed value instead.
        U.p_2 composer2 = (U.p_2) composer;
        ((Integer) nil).intValue();
        // Setting bit 0 of changed before Z means that a stored 0 reaches Z as 1.
        int i = U.d_2.Z(this.changed | 1);
        FeedUiKt.TradesTabs(this.primary, this.secondary, this.lookup, this.showHeader, this.compact, this.onClick, composer2, i);
        return Unit.INSTANCE;
    }
}
