/*
 * Captures the arguments of one of two composable calls so either can be replayed as a
 * two-argument function. The constructor that takes a double second sets mode 1 and leads to
 * ExportDialog.showExportRow, with extra holding a g0.q_2. The constructor that takes three
 * strings first sets mode 0 and leads to FeedUiKt.showDetailCard, with extra holding a fourth
 * String.
 */
package app.wallet.ui3;

import app.dialog.ExportDialog;
import app.trade.ui.FeedUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledComposableWrapper implements Function2 {
    public final int mode;
    public final String label;
    public final double amount;
    public final String subtitle;
    public final String value;
    public final Function0 onClick;
    /**
     * extra holds a String in mode 0 and a g0.q_2 otherwise, so invoke's casts rely on mode
     * matching the constructor that filled it.
     */
    public final Object extra;
    public final int changed;

    public LabeledComposableWrapper(String str, double d, String subtitle, String str2, Function0 function0, g0.q_2 chain, int i) {
        this.mode = 1;
        this.label = str;
        this.amount = d;
        this.subtitle = subtitle;
        this.value = str2;
        this.onClick = function0;
        this.extra = chain;
        this.changed = i;
    }

    public LabeledComposableWrapper(String str, String subtitle, String str2, String str3, double d, Function0 function0, int i) {
        this.mode = 0;
        this.label = str;
        this.subtitle = subtitle;
        this.value = str2;
        this.extra = str3;
        this.amount = d;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object nil) {
        switch (this.mode) {
            case 0:
                U.p_2 composer2 = (U.p_2) composer;
                ((Integer) nil).intValue();
                int i = U.d_2.Z(this.changed | 1);
                FeedUiKt.showDetailCard(this.label, this.subtitle, this.value, (String) this.extra, this.amount, this.onClick, composer2, i);
                return Unit.INSTANCE;
            // Every mode except 0 ends here, and only the first constructor produces such a mode.
            // The getClass call on the second argument serves only to force the Integer cast.
            default:
                U.p_2 composer3 = (U.p_2) composer;
                ((Integer) nil).getClass();
                int i2 = U.d_2.Z(this.changed | 1);
                int i3 = i2;
                String label = this.label;
                double d = this.amount;
                String subtitle = this.subtitle;
                String value = this.value;
                Function0 onClick = this.onClick;
                g0.q_2 modifier = (g0.q_2) this.extra;
                ExportDialog.showExportRow(label, d, subtitle, value, onClick, modifier, composer3, i3);
                return Unit.INSTANCE;
        }
    }
}
