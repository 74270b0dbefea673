/*
 * Re-invokes FeedUiKt.AmountSummary with the amount, price, optional value and change captured at
 * construction, passing along the composer it is called with, and always returns Unit.
 */
package app.wallet.ui3;

import app.trade.ui.FeedUiKt;
import functions.Function2;
import lang.Unit;
import runtime.ComposeRuntimeUtils;
import runtime.Composer;

public final class AmountTask implements Function2 {
    public final double amount;
    public final double price;
    public final Double value;
    public final int change;
    public final int changed;

    public AmountTask(double amount, double price, Double value, int change, int changed) {
        this.amount = amount;
        this.price = price;
        this.value = value;
        this.change = change;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).intValue();
        // The flags argument is only cast to Integer, so a non-Integer fails. The captured changed
        // bits get their lowest bit set before updateChangedFlags, so 4 becomes 5.
        int updatedFlags = ComposeRuntimeUtils.updateChangedFlags(this.changed | 1);
        FeedUiKt.AmountSummary(this.amount, this.price, this.value, this.change, composer2, updatedFlags);
        return Unit.INSTANCE;
    }
}
