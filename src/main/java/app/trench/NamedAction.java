/*
 * Stores a title, count, visibility flag, style, click callback, colours and flags. When invoked
 * with a Composer it passes them all to Strings.F along with a flags value whose lowest bit is
 * set, then returns the Unit singleton.
 */
package app.trench;

import U.Composer;
import W3.Unit;
import app.screens.Strings;
import app.theme.SydarioColors;
import l4.Function0;
import l4.Function2;

public final class NamedAction implements Function2 {
    public final String title;
    public final int count;
    public final boolean visible;
    public final g0.q_2 style;
    public final Function0 onClick;
    public final SydarioColors dialog;
    public final int flags;

    public NamedAction(String title, int count, boolean visible, g0.q_2 style, Function0 onClick, SydarioColors dialog, int flags) {
        this.title = title;
        this.count = count;
        this.visible = visible;
        this.style = style;
        this.onClick = onClick;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // Setting the lowest bit means flags 2 is passed as 3, and an odd value passes unchanged.
        int $force = U.d_2.Z(this.flags | 1);
        Strings.F(this.title, this.count, this.visible, this.style, this.onClick, this.dialog, $composer, $force);
        return Unit.INSTANCE;
    }
}
