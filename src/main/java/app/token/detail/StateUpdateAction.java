/*
 * Action that writes an int into UI state and then notifies, with the kind of notification
 * depending on the mode. Modes 0 and 1 behave the same: they store the int in one state and its
 * decimal text in another, then call perform(9) on the trade listener. Mode 2, set only by the
 * second constructor, stores the int in an observable int state and may fire a callback when the
 * value is 1.
 */
package app.token.detail;

import androidx.compose.runtime.MutableState;
import app.compose.ObservableIntState;
import app.wallet.ui3.TradeListener;
import app.wallet.ui3.TradeListenerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int mode;
    public final int value;
    /**
     * Holds either a TradeListener (modes 0 and 1) or a Function0 (mode 2). invoke casts by mode,
     * so a mismatched target throws ClassCastException.
     */
    public final Object target;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    /**
     * The third argument becomes secondaryState, which receives the Integer. The fourth becomes
     * primaryState, which receives the string.
     */
    public StateUpdateAction(int value, TradeListener tradeListener, MutableState mutableState, MutableState mutableState2, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = tradeListener;
        this.secondaryState = mutableState;
        this.primaryState = mutableState2;
    }

    /**
     * Here primaryState is the ObservableIntState and secondaryState a flag state. The flag state
     * must hold a non-null Boolean before invoke, or the unboxing throws.
     */
    public StateUpdateAction(int value, Function0 function0, ObservableIntState observableIntState, MutableState mutableState) {
        this.mode = 2;
        this.value = value;
        this.target = function0;
        this.primaryState = observableIntState;
        this.secondaryState = mutableState;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MutableState mutableState = this.primaryState;
        MutableState mutableState2 = this.secondaryState;
        Object obj = this.target;
        int value = this.value;
        switch (mode) {
            case 0:
                Integer valueOf = Integer.valueOf(value);
                mutableState2.setValue(valueOf);
                // For value 42 the states get Integer 42 and "42". The listener must actually be a
                // TradeListenerImpl for the cast to succeed.
                mutableState.setValue(String.valueOf(valueOf.intValue()));
                ((TradeListenerImpl) ((TradeListener) obj)).perform(9);
                return Unit.INSTANCE;
            case 1:
                Integer valueOf2 = Integer.valueOf(value);
                mutableState2.setValue(valueOf2);
                mutableState.setValue(String.valueOf(valueOf2.intValue()));
                ((TradeListenerImpl) ((TradeListener) obj)).perform(9);
                return Unit.INSTANCE;
            default:
                ((ObservableIntState) mutableState).setIntValue(value);
                // The callback runs only the first time value 1 is reached.
                if (value == 1 && !((Boolean) mutableState2.getValue()).booleanValue()) {
                    // Setting the flag before calling the callback means a callback that re-enters
                    // this action does not fire it a second time.
                    mutableState2.setValue(Boolean.TRUE);
                    ((Function0) obj).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
