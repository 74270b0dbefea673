/*
 * Replays an ExportDialog.ExportLabelled call for one LabelledSource, with its scale, label,
 * enabled flag and action, each time it is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.export.ExportDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledComposable implements Function2<Composer, Integer, Object> {
    public final LabelledSource source;
    public final double scale;
    public final String label;
    public final boolean enabled;
    public final Function0 onAction;
    public final int flags;

    public LabelledComposable(LabelledSource source, double scale, String label, boolean enabled, Function0 onAction, int flags) {
        this.source = source;
        this.scale = scale;
        this.label = label;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The Integer argument is ignored. The stored flags get bit 0 set and are remapped by
        // updateChangedFlags before being passed, so the replayed call counts as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExportDialog.ExportLabelled(this.source, this.scale, this.label, this.enabled, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
