/*
 * Re-invokes FeedUiKt.InfoRow with the captured label, value text, modifier, color and modifier
 * chain plus the current composer, returning Unit. color is a long and is passed on unchanged.
 */
package app.wallet.ui3;

import app.trade.ui.FeedUiKt;
import functions.Function2;
import lang.Unit;
import modifiers.ComposeModifierChain;
import runtime.ComposeRuntimeUtils;
import runtime.Composer;
import ui.Modifier;

public final class WalletActionTask implements Function2 {
    public final String label;
    public final String value;
    public final Modifier modifier;
    public final long color;
    public final ComposeModifierChain chain;
    public final int changed;

    public WalletActionTask(String label, String value, Modifier modifier, long color, ComposeModifierChain chain, int changed) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.color = color;
        this.chain = chain;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // getClass only forces the Integer cast and null check. Bit 0 is then set on changed, so
        // 16 becomes 17, before updateChangedFlags.
        int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
        FeedUiKt.InfoRow(this.label, this.value, this.modifier, this.color, this.chain, composer2, updatedFlags);
        return Unit.INSTANCE;
    }
}
