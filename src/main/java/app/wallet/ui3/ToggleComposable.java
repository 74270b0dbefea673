/*
 * Replays a GroupBuyScreensKt.WalletSetupScreen call with three stored callbacks and an enabled
 * flag whenever it is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.groupbuy.ui.GroupBuyScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2<Composer, Integer, Object> {
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final Function0 onCancel;
    public final boolean enabled;
    public final int flags;
    public final int changed;

    /**
     * The callbacks are stored by position and reach WalletSetupScreen in constructor order.
     * Swapping constructor arguments swaps which callback runs.
     */
    public ToggleComposable(Function0 onSuccess, Function0 onFailure, Function0 onCancel, boolean enabled, int flags, int changed) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Only the first flag word gets bit 0 set and is remapped by updateChangedFlags. The
        // Integer passed to invoke is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The second flag word is passed on unchanged.
        GroupBuyScreensKt.WalletSetupScreen(this.onSuccess, this.onFailure, this.onCancel, this.enabled, composer, updateChangedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
