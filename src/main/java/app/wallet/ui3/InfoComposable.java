/*
 * Captures a label-and-value row and redraws it through FeedUiKt.showLabelAndValue whenever it is
 * invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trade.ui.FeedUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoComposable implements Function2<Composer, Integer, Object> {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final long durationMs;
    public final int flags;

    /**
     * The constructor takes flags and durationMs first and the three strings after them, while the
     * call in invoke passes the strings first. Keep both orders in mind when adding a parameter.
     */
    public InfoComposable(int flags, long durationMs, String title, String subtitle, String detail) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.durationMs = durationMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FeedUiKt.showLabelAndValue(this.title, this.subtitle, this.detail, this.durationMs, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
