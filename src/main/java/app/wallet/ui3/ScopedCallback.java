/*
 * Redraws one of two composables with the values captured by whichever constructor built it,
 * passing through the current composer. The List and Map constructor sets kind 0 and feeds
 * FeedUiKt.TokenList. The Function0 and ComposableLambda constructor sets kind 1 and feeds
 * MarketComposables.ClickableSection.
 */
package app.wallet.ui3;

import app.feed.ui.MarketComposables;
import app.trade.ui.FeedUiKt;
import composables.ComposableLambda;
import functions.Function0;
import functions.Function2;
import java.util.List;
import java.util.Map;
import lang.Unit;
import runtime.ComposeRuntimeUtils;
import runtime.Composer;

public final class ScopedCallback implements Function2 {
    // selects which composable this restart lambda calls
    public final int kind;
    /**
     * Holds a List for kind 0 and a Function0 for kind 1; invoke casts it back according to kind.
     */
    public final Object first;
    /**
     * Holds a Map for kind 0 and a ComposableLambda for kind 1, left unset by neither constructor.
     */
    public final Object second;
    public final boolean flag;
    public final int changed;

    public ScopedCallback(List first, Map second, boolean flag, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    public ScopedCallback(Function0 first, boolean flag, ComposableLambda second, int changed) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        Integer flagsValue = (Integer) flags;
        switch (this.kind) {
            case 0: {
                flagsValue.intValue();
                // Bit 0 is set on the captured flags before updateChangedFlags, so changed 0
                // becomes 1; both branches do this.
                int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
                FeedUiKt.TokenList((List) this.first, (Map) this.second, this.flag, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // getClass stands in for intValue here; both only make the Integer cast and null
                // check happen.
                flagsValue.getClass();
                int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
                MarketComposables.ClickableSection((Function0) this.first, this.flag, (ComposableLambda) this.second, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
