/*
 * Deferred dialog composable that stores a token repository and a no-argument action. When invoked
 * with a Composer it calls BuySheetKt.SettingsDialog for mode 0 or Strings.TokenDialog for any
 * other mode.
 */
package app.token.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.groupbuy.ui.BuySheetKt;
import app.ui.Strings;
import app.wallet.TokenRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderContentFunction implements Function2 {
    public final int mode;
    public final int changed;
    public final TokenRepository tokenRepository;
    public final Function0 action;

    public RenderContentFunction(TokenRepository tokenRepository, Function0 function0, int changed, int mode) {
        this.mode = mode;
        this.tokenRepository = tokenRepository;
        this.action = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                // Both dialogs receive the same repository and action. The changed flags get their
                // lowest bit forced before updateChangedFlags.
                BuySheetKt.SettingsDialog(this.tokenRepository, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Strings.TokenDialog(this.tokenRepository, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
