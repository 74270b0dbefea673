/*
 * Holds the eight arguments for Strings.H and replays them when invoked with a Composer and an
 * Integer. It forwards all of them, plus the composer and an adjusted flags value, then returns
 * the Unit singleton.
 */
package app.trench;

import java.util.List;

import U.Composer;
import W3.Unit;
import app.screens.Strings;
import app.theme.SydarioColors;
import l4.Function1;
import l4.Function2;

public final class ActionWrapper implements Function2 {
    public final List items;
    public final boolean enabled;
    public final int count;
    public final t0.f spec;
    public final double duration;
    public final Function1 onResult;
    public final SydarioColors dialog;
    public final int flags;

    public ActionWrapper(List items, boolean enabled, int count, t0.f spec, double duration, Function1 onResult, SydarioColors dialog, int flags) {
        this.items = items;
        this.enabled = enabled;
        this.count = count;
        this.spec = spec;
        this.duration = duration;
        this.onResult = onResult;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        // The lowest bit is always set before the value reaches U.d_2.Z, so flags 4 becomes 5
        // while 5 stays 5.
        int $force = U.d_2.Z(this.flags | 1);
        Strings.H(this.items, this.enabled, this.count, this.spec, this.duration, this.onResult, this.dialog, $composer, $force);
        return Unit.INSTANCE;
    }
}
