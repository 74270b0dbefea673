/*
 * Captures a PumpToken, a progress value, a completion callback, colours and flags, and on each
 * invocation passes them with the supplied Composer to Strings.k, returning the Unit singleton.
 */
package app.trench;

import U.Composer;
import W3.Unit;
import app.screens.Strings;
import app.theme.SydarioColors;
import app.trade.model.PumpToken;
import l4.Function0;
import l4.Function2;

public final class AnimationAction implements Function2 {
    public final PumpToken item;
    public final double progress;
    public final Function0 onDone;
    public final SydarioColors dialog;
    public final int flags;

    public AnimationAction(PumpToken item, double progress, Function0 onDone, SydarioColors dialog, int flags) {
        this.item = item;
        this.progress = progress;
        this.onDone = onDone;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // OR-ing in 1 sets the lowest bit, so flags 6 becomes 7 and flags 7 is unchanged.
        int $force = U.d_2.Z(this.flags | 1);
        Strings.k(this.item, this.progress, this.onDone, this.dialog, $composer, $force);
        return Unit.INSTANCE;
    }
}
