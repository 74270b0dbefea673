/*
 * Runs one of three composables chosen by kind, handing it the single captured value, cast to the
 * type that composable takes, plus the current composer. Kind 0 draws a transaction row, kind 1
 * shows a message through ExportDialog, and any other kind renders a market header.
 */
package app.wallet.ui3;

import app.feed.ui.MarketHeader;
import app.trade.model.TransactionItem;
import app.trade.ui.FeedUiKt;
import dialogs.ExportDialog;
import functions.Function2;
import lang.Unit;
import modifiers.ComposeModifierChain;
import runtime.ComposeRuntimeUtils;
import runtime.Composer;

public final class DeferredAction implements Function2 {
    public final int kind;
    public final Object value;
    public final int changed;

    /**
     * kind comes last here though it is stored first. Callers must pass a value whose type matches
     * the branch that kind picks, or the cast in invoke throws ClassCastException.
     */
    public DeferredAction(Object value, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        Integer flagsValue = (Integer) flags;
        switch (this.kind) {
            case 0: {
                flagsValue.intValue();
                // Setting bit 0 of the captured flags before updateChangedFlags turns, for
                // example, 2 into 3; all three branches do the same.
                int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
                FeedUiKt.TransactionRow((TransactionItem) this.value, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                flagsValue.intValue();
                int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
                ExportDialog.showMessage((String) this.value, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // getClass only forces the Integer cast and null check, doing the same job as
                // intValue in the other branches.
                flagsValue.getClass();
                int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
                MarketHeader.renderHeader((ComposeModifierChain) this.value, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
