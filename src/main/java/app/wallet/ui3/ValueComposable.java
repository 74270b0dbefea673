/*
 * Replays an ExportDialog.ExportValue call for one LabelledSource and a float ratio each time it
 * is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.export.ExportDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueComposable implements Function2<Composer, Integer, Object> {
    public final LabelledSource source;
    public final float ratio;
    public final int flags;

    public ValueComposable(LabelledSource source, float ratio, int flags) {
        this.source = source;
        this.ratio = ratio;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The Integer argument is ignored. The saved flags get bit 0 set and are remapped by
        // updateChangedFlags, which marks the replayed call as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExportDialog.ExportValue(this.source, this.ratio, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
