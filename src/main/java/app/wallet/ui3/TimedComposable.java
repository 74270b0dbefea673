/*
 * Stores a label, two long values and an action, and replays an ExportDialog.ExportTimed call with
 * them whenever it is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.export.ExportDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedComposable implements Function2<Composer, Integer, Object> {
    public final String label;
    public final long startMs;
    public final long endMs;
    public final Function0 onAction;
    public final int flags;

    public TimedComposable(String label, long startMs, long endMs, Function0 onAction, int flags) {
        this.label = label;
        this.startMs = startMs;
        this.endMs = endMs;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The Integer argument is ignored. Bit 0 is set on the saved flags before
        // updateChangedFlags remaps them, which forces the replayed call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExportDialog.ExportTimed(this.label, this.startMs, this.endMs, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
