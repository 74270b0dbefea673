/*
 * Replays a FeedUiKt.AssetListSection call for a stored item list, its two size values, an enabled
 * flag and a selection callback, each time it is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trade.ui.FeedUiKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SizedListComposable implements Function2<Composer, Integer, Object> {
    public final List items;
    public final double width;
    public final double height;
    public final boolean enabled;
    public final Function1 onSelect;
    public final int flags;

    public SizedListComposable(List items, double width, double height, boolean enabled, Function1 onSelect, int flags) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The Integer argument is ignored. The saved flags get bit 0 set before updateChangedFlags
        // remaps them, so Compose treats the replayed call as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FeedUiKt.AssetListSection(this.items, this.width, this.height, this.enabled, this.onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
