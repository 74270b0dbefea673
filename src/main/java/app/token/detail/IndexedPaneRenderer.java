/*
 * Deferred call to one of the IconPainters panes that take a detail state and colors. The mode
 * chooses the pane when the renderer is invoked with a Composer.
 */
package app.token.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compat.IconPainters;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedPaneRenderer implements Function2 {
    public final int changed;
    public final int mode;
    public final AppColors colors;
    public final TokenDetailState state;

    public IndexedPaneRenderer(TokenDetailState tokenDetailState, AppColors colors, int changed, int mode) {
        this.mode = mode;
        this.state = tokenDetailState;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Mode 0 gives ChartPane. Mode 1 and every other value give DetailsPane, so a mode of 2 or
        // -1 renders the same pane as 1.
        switch (mode) {
            case 0:
                // changed | 1 forces the lowest flag bit before updateChangedFlags adjusts the
                // word; every branch does the same.
                IconPainters.ChartPane(this.state, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                IconPainters.DetailsPane(this.state, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                IconPainters.DetailsPane(this.state, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
