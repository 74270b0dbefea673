/*
 * Writes one fixed value into a captured MutableState, with kind choosing the value, so one class
 * serves as many no-argument callbacks. Depending on kind it sets TRUE, FALSE, null or one of two
 * SwapSide values, flips the current Boolean, or passes the state with false to an ExportDialog
 * helper. Every branch returns Unit.
 */
package app.wallet.ui3;

import app.nav.wallet.MainNavigation;
import dialogs.ExportDialog;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateTask implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * kind picks the branch in invoke; any value not matched by a case, including negatives and
     * anything above 28, takes the default branch, which clears the state to null.
     */
    public ResetStateTask(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            // Kinds 0 to 3, 23 and 24 set TRUE, while kinds 6 and 17 to 22 set FALSE.
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 4:
                // Kinds 4 and 7 set the opposite SwapSide values TO and FROM.
                mutableState.setValue(SwapSide.TO);
                return unit;
            case 5:
                // Kinds 5, 9 to 13, 15 and 26 to 28, and the default, clear the state to null, so
                // whatever reads it must accept null.
                mutableState.setValue(null);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(SwapSide.FROM);
                return unit;
            case 8:
                // Kind 8 uses setDialogVisible while kinds 16 and 25 use setPanelVisible, always
                // with false; what gets written is up to ExportDialog.
                ExportDialog.setDialogVisible(mutableState, false);
                return unit;
            case 9:
                mutableState.setValue(null);
                return unit;
            case 10:
                mutableState.setValue(null);
                return unit;
            case 11:
                mutableState.setValue(null);
                return unit;
            case 12:
                mutableState.setValue(null);
                return unit;
            case 13:
                mutableState.setValue(null);
                return unit;
            case 14:
                // Flips the stored Boolean, so TRUE becomes FALSE. The state must already hold a
                // non-null Boolean: null throws NullPointerException on unboxing, and another type
                // throws ClassCastException.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 15:
                mutableState.setValue(null);
                return unit;
            case 16:
                ExportDialog.setPanelVisible(mutableState, false);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                ExportDialog.setPanelVisible(mutableState, false);
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27: {
                List list = MainNavigation.navItems;
                mutableState.setValue(null);
                return unit;
            }
            case 28: {
                List list = MainNavigation.navItems;
                mutableState.setValue(null);
                return unit;
            }
            default: {
                List list = MainNavigation.navItems;
                mutableState.setValue(null);
                return unit;
            }
        }
    }
}
