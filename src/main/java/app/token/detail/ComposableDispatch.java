/*
 * Deferred call to one of three composables that each take a title, colors and content. The mode,
 * fixed at construction, picks which one runs. Invoking it with a Composer calls the chosen
 * composable with the stored arguments and returns Unit.
 */
package app.token.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.composables.ContentLambda;
import app.groupbuy.ui.BuySheetKt;
import app.theme.AppColors;
import app.trade.ui.FeedUiKt;
import app.ui.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatch implements Function2 {
    public final int mode;
    public final int changed;
    public final ContentLambda content;
    public final AppColors colors;
    public final String title;

    /**
     * Parameter order differs from field order. Mode 0 selects BuySheetKt.ActionButton, 1 selects
     * FeedUiKt.FeedSection, and any other value selects Strings.Section.
     */
    public ComposableDispatch(String title, AppColors colors, ContentLambda content, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.colors = colors;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags passed on are the stored value with its lowest bit set (changed | 1),
        // run through updateChangedFlags, the same in every branch.
        switch (mode) {
            case 0:
                BuySheetKt.ActionButton(this.title, this.colors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                FeedUiKt.FeedSection(this.title, this.colors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Strings.Section(this.title, this.colors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
