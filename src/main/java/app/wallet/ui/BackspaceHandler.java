/*
 * Runs one of two PinViewModel state updates as a no-argument callback, with kind choosing which
 * one. Both updates retry compareAndSet on the view model's state flow until a PinUiState copy
 * built from the value just read is stored, so a concurrent write is not overwritten.
 */
package app.wallet.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackspaceHandler implements Function0 {

    public final int kind;
    public final PinViewModel state;

    public BackspaceHandler(PinViewModel arg1, int arg2) {
        this.kind = arg2;
        this.state = arg1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PinViewModel viewModel = this.state;
                StringBuilder builder = viewModel.digits;
                // When digits is already empty, nothing is deleted and the state is left
                // unchanged.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                    MutableStateFlow stateFlow;
                    Object currentValue;
                    // The count passed to copy is the builder length after the delete, so 4 digits
                    // become 3, and the state holds that new length.
                    do {
                        stateFlow = viewModel.state;
                        currentValue = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(currentValue, PinUiState.copy((PinUiState) currentValue, builder.length(), null, false, 0, 12)));
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 passes 0 as the count and true, and leaves the digits builder
            // untouched.
            default: {
                MutableStateFlow stateFlow = this.state.state;
                Object currentValue;
                do {
                    currentValue = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(currentValue, PinUiState.copy((PinUiState) currentValue, 0, null, true, 0, 11)));
                return Unit.INSTANCE;
            }
        }
    }
}
