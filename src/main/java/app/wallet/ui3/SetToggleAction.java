package app.wallet.ui3;

import androidx.compose.runtime.MutableState;
import app.util.CardLayoutHelper;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Toggles a recovery candidate's id in the selected set.
 */
public final class SetToggleAction implements Function0<Object> {
    public final boolean enabled;
    public final Object state;
    public final Object subject;
    public final int kind;

    public SetToggleAction(boolean enabled, RecoveryCandidate subject, MutableState state) {
        kind = 0;
        this.enabled = enabled;
        this.subject = subject;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                String id = ((RecoveryCandidate)subject).id;
                MutableState mutableState = (MutableState)state;
                // Kind 0 writes back the set returned by addItem when enabled, or by removeItem
                // when not.
                mutableState.setValue(this.enabled ? CardLayoutHelper.addItem((Set)mutableState.getValue(), id) : CardLayoutHelper.removeItem((Set)mutableState.getValue(), id));
                return Unit.INSTANCE;
            // Kind 1 (a second constructor and branch) was library cache code that R8 merged
            // into this class; the library itself is in the build.
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
