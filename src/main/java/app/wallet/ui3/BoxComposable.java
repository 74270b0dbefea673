/*
 * Holds every argument of one wallet card call and replays it when invoked with a Composer,
 * choosing between two card composables by kind. The constructor only stores values, and invoke
 * does all the work: it passes the stored fields through unchanged and returns Unit. The extra
 * field's type must agree with kind, because invoke casts it differently in each branch.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.feed.ui.MarketComposables;
import app.theme.AppColors;
import app.trade.ui.FeedUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxComposable implements Function2<Composer, Integer, Object> {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final double width;
    public final double height;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onIcon;
    public final int flags;
    /**
     * Typed as Object because its real type depends on kind: a Function0 for kind 0 and an
     * AppColors for any other kind. A mismatch fails with ClassCastException in invoke.
     */
    public final Object extra;

    /**
     * Parameters arrive with extra before flags and with kind last, which differs from the field
     * order.
     */
    public BoxComposable(String title, String subtitle, double width, double height, boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onIcon, Object extra, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onIcon = onIcon;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                FeedUiKt.WalletCard(this.title, this.subtitle, this.width, this.height, this.enabled, this.onClick, this.onLongClick, this.onIcon, ((Function0)this.extra), composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                MarketComposables.WalletBalanceCard(this.title, this.subtitle, this.width, this.height, this.enabled, this.onClick, this.onLongClick, this.onIcon, ((AppColors)this.extra), composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
