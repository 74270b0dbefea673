/*
 * Re-invokes ExportDialog.showSummary with the values captured at construction: the item list,
 * amount, price, four Function1 callbacks, the dismiss Function0 and the colors, plus the composer
 * it receives. The constructor order matches the showSummary argument order. Swapping two
 * Function1 arguments at the call site would therefore wire callbacks to the wrong slots without
 * any type error.
 */
package app.wallet.ui3;

import app.theme.AppColors;
import dialogs.ExportDialog;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import java.util.List;
import lang.Unit;
import runtime.ComposeRuntimeUtils;
import runtime.Composer;

public final class SubmitTransferTask implements Function2 {
    public final List items;
    public final double amount;
    public final double price;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final Function1 onConfirm;
    public final Function1 onEdit;
    public final Function0 onDismiss;
    public final AppColors colors;
    public final int changed;

    public SubmitTransferTask(List items, double amount, double price, Function1 onChange, Function1 onSelect, Function1 onConfirm, Function1 onEdit, Function0 onDismiss, AppColors colors, int changed) {
        this.items = items;
        this.amount = amount;
        this.price = price;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onEdit = onEdit;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).intValue();
        // The flags argument is only cast. The captured changed value gets bit 0 set before
        // updateChangedFlags, so 8 becomes 9.
        int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
        ExportDialog.showSummary(this.items, this.amount, this.price, this.onChange, this.onSelect, this.onConfirm, this.onEdit, this.onDismiss, this.colors, composer2, updatedFlags);
        return Unit.INSTANCE;
    }
}
