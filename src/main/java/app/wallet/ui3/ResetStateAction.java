/*
 * Resets a group of three MutableState slots in one of several ways, chosen by kind. The same slot
 * holds different value types depending on kind, so the field names do not fix what each slot
 * contains. The caller must pair each kind with states of matching types.
 */
package app.wallet.ui3;

import androidx.compose.runtime.MutableState;
import app.ui.ComposeTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0<Unit> {
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState textState;
    public final int kind;

    public ResetStateAction(MutableState loadingState, MutableState errorState, MutableState textState, int kind) {
        this.kind = kind;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.textState = textState;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 sets loading and clears the error flag. It then runs any pending
                // Function0 stored in the text slot and clears the slot only after that call
                // returns, so a callback that throws stays stored.
                loadingState.setValue(true);
                errorState.setValue(false);
                MutableState textState = this.textState;
                Object value = textState.getValue();
                Function0 callback = (Function0)value;
                if(callback != null) {
                    callback.invoke();
                }
                textState.setValue(null);
                return Unit.INSTANCE;
            }
            case 1:
                loadingState.setValue(false);
                errorState.setValue(false);
                textState.setValue("");
                return Unit.INSTANCE;
            case 2:
                loadingState.setValue(false);
                // Kind 2 always drops the loading flag, but it resets the other two slots only
                // when the stored error text is blank.
                if(ComposeTheme.isBlank((String)errorState.getValue())) {
                    textState.setValue(false);
                    errorState.setValue("");
                }
                return Unit.INSTANCE;
            default:
                loadingState.setValue(false);
                errorState.setValue(false);
                textState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
