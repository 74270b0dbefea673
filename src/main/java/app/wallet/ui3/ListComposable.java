/*
 * Replays one of two list composables, chosen by which constructor built the instance. The
 * constructors fill the same Object fields with different types, and invoke casts them back
 * according to kind. A field's meaning therefore depends on kind.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trade.ui.FeedUiKt;
import app.ui.icons.IconPainters;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2<Composer, Integer, Object> {
    public final int kind;
    public final Object primaryItems;
    public final Object secondaryItems;
    public final Object tertiaryItems;
    public final Object quaternaryItems;
    public final Object callback;
    public final Function0 onDone;
    public final Function1 onSelect;
    public final int flags;

    /**
     * Kind 0: the four item fields hold Lists and callback holds a Function2. invoke forwards
     * them, in that order, to IconPainters.ListContent.
     */
    public ListComposable(List primaryItems, List secondaryItems, List tertiaryItems, List quaternaryItems, Function2 callback, Function0 onDone, Function1 onSelect, int flags) {
        this.kind = 0;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.quaternaryItems = quaternaryItems;
        this.callback = callback;
        this.onDone = onDone;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    /**
     * Kind 1: primary, secondary and tertiary items hold Function0 values, quaternaryItems holds a
     * Function1 and callback holds a TimeFrame. invoke forwards them to FeedUiKt.WalletRoute with
     * onDone first.
     */
    public ListComposable(Function0 onDone, Function0 primaryItems, Function0 secondaryItems, Function0 tertiaryItems, Function1 onSelect, Function1 quaternaryItems, TimeFrame callback, int flags) {
        this.kind = 1;
        this.onDone = onDone;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.onSelect = onSelect;
        this.quaternaryItems = quaternaryItems;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The constructor fixes kind at 0 or 1. The default branch is therefore reached only by
        // instances built with the second constructor, whose field types always match its casts.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                IconPainters.ListContent(((List)primaryItems), ((List)secondaryItems), ((List)tertiaryItems), ((List)this.quaternaryItems), ((Function2)this.callback), this.onDone, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                FeedUiKt.WalletRoute(this.onDone, ((Function0)primaryItems), ((Function0)secondaryItems), ((Function0)tertiaryItems), this.onSelect, ((Function1)this.quaternaryItems), ((TimeFrame)this.callback), composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
