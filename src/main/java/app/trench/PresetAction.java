/*
 * Keeps the inputs of a DoubleTextField call and, when invoked with a Composer, replays them,
 * returning the Unit singleton.
 */
package app.trench;

import U.Composer;
import W3.Unit;
import app.theme.SydarioColors;
import app.trade.ui.FeedUiKt;
import l4.Function1;
import l4.Function2;

public final class PresetAction implements Function2 {
    public final Double width;
    public final String label;
    public final Function1 onChange;
    public final g0.q_2 style;
    public final SydarioColors dialog;
    public final int mode;
    public final int padding;

    public PresetAction(Double width, String label, Function1 onChange, g0.q_2 style, SydarioColors dialog, int mode, int padding) {
        this.width = width;
        this.label = label;
        this.onChange = onChange;
        this.style = style;
        this.dialog = dialog;
        this.mode = mode;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        // Only mode gets its lowest bit set before U.d_2.Z, so 8 becomes 9. Padding goes to
        // DoubleTextField unchanged as the final argument, after the composer and the adjusted
        // value.
        int $force = U.d_2.Z(this.mode | 1);
        FeedUiKt.DoubleTextField(this.width, this.label, this.onChange, this.style, this.dialog, $composer, $force, this.padding);
        return Unit.INSTANCE;
    }
}
