/*
 * Replays an IconPainters.DialogContent call with its two stored callbacks and flags whenever it
 * is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.icons.IconPainters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogComposable implements Function2<Composer, Integer, Object> {
    public final int kind;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final int flags;

    public DialogComposable(Function0 onAction, Function0 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Object invoke(Composer p1, Integer p2) {
        // The kind value does not change the output: both branches make the same DialogContent
        // call with the same arguments.
        switch (kind) {
            case 0: {
                // The passed Integer is not read. Instead, the stored flags get bit 0 set and are
                // remapped by updateChangedFlags, which marks the replayed call as forced.
                IconPainters.DialogContent(this.onAction, this.onDismiss, p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                IconPainters.DialogContent(this.onAction, this.onDismiss, p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
