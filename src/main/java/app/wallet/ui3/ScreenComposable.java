/*
 * Captures every argument of one ExportDialog.ExportScreen call and replays it with the Composer
 * passed to invoke. The arguments include a WithdrawUiState, an item list, nine callbacks and a
 * modifier chain. The constructor only stores values; invoke remaps the two saved flag words and
 * forwards everything else in the captured order.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.ComposeModifierChain;
import app.export.ExportDialog;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2<Composer, Integer, Object> {
    public final WithdrawUiState host;
    public final List items;
    public final boolean enabled;
    public final String title;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final ComposeModifierChain theme;
    /**
     * This is the first changed-bit mask. invoke sets its bit 0 before remapping it, which marks
     * the replayed call as forced.
     */
    public final int flags;
    /**
     * The second mask covers the parameters past those the first word holds. It is remapped
     * without setting bit 0.
     */
    public final int changed;

    public ScreenComposable(WithdrawUiState host, List items, boolean enabled, String title, Function1 onClick,
                              Function1 onLongClick, Function0 onBack, Function0 onSave, Function0 onEdit,
                              Function0 onDelete, Function0 onCancel, Function0 onConfirm, Function0 onDismiss,
                              ComposeModifierChain theme, int flags, int changed) {
        this.host = host;
        this.items = items;
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed);
        // The seven Function0 callbacks are positional and share one type. Their order here must
        // match ExportScreen's parameters, because the types cannot catch a swap.
        ExportDialog.ExportScreen(this.host, this.items, this.enabled, this.title, this.onClick, this.onLongClick, this.onBack, this.onSave, this.onEdit, this.onDelete, this.onCancel, this.onConfirm, this.onDismiss, this.theme, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
