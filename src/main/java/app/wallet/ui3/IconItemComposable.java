/*
 * Stores the arguments of one ExportDialog.ExportIconItem call and replays them with whatever
 * Composer is passed to invoke, returning Unit.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.export.ExportDialog;
import app.graphics.VectorIcon;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconItemComposable implements Function2<Composer, Integer, Object> {
    public final String title;
    public final String subtitle;
    public final VectorIcon icon;
    public final long durationMs;
    public final boolean visible;
    public final Function0 onClick;
    /**
     * This changed-bit mask is the only flag source for the replayed call.
     */
    public final int flags;

    public IconItemComposable(String title, String subtitle, VectorIcon icon, long durationMs, boolean visible, Function0 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.durationMs = durationMs;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The Integer argument is ignored. Bit 0 is set on the saved flags before
        // updateChangedFlags remaps them, so Compose treats the replayed call as forced rather
        // than skipping it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ExportDialog.ExportIconItem(this.title, this.subtitle, this.icon, this.durationMs, this.visible, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
