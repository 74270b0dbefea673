/*
 * Deferred call to one of the IconPainters panes that each take only the detail state. The mode
 * fixed at construction selects which pane runs when invoked with a Composer, and the changed
 * flags are passed on with their lowest bit set.
 */
package app.token.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compat.IconPainters;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedRenderer implements Function2 {
    public final int changed;
    public final int mode;
    public final TokenDetailState state;

    public IndexedRenderer(TokenDetailState tokenDetailState, int changed, int mode) {
        this.mode = mode;
        this.state = tokenDetailState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Mapping: 0 gives HeaderPane, 1 PricePane, 2 StatsPane, and both 3 and 4 give InfoPane.
        // Any value outside 0 to 4 falls through to ActivityPane.
        switch (mode) {
            case 0:
                // The second argument is only unboxed, never read. The stored changed value with
                // its lowest bit set goes through updateChangedFlags.
                IconPainters.HeaderPane(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                IconPainters.PricePane(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                IconPainters.StatsPane(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                IconPainters.InfoPane(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                IconPainters.InfoPane(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                IconPainters.ActivityPane(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
