/*
 * Writes each number a flow emits into the send view model's state, as one of two numeric
 * arguments of WithdrawUiState.copy chosen by mode. Each emit reads the current state and builds a
 * copy from it. It retries until the owner's state holder accepts that copy in place of the value
 * it read.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AmountFlowCollector implements FlowCollector {
    public final int mode;
    public final SendViewModel owner;

    public AmountFlowCollector(SendViewModel viewModel, int mode) {
        this.mode = mode;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        WithdrawUiState state;
        switch (this.mode) {
            case 0:
                double doubleValue = ((Number) obj).doubleValue();
                J5.f0_2 mutableStateFlow = this.owner.mutableState;
                // Mode 0 puts the emitted value in the seventh copy argument and 0.0 in the
                // eighth. Mask 447 is binary 110111111, with only bit 6 clear.
                do {
                    state = (WithdrawUiState) mutableStateFlow.getValue();
                } while (!mutableStateFlow.i(state, WithdrawUiState.copy(state, null, null, null, false, null, null, doubleValue, 0.0, 447)));
                return Unit.INSTANCE;
            default:
                double doubleValue2 = ((Number) obj).doubleValue();
                J5.f0_2 mutableStateFlow2 = this.owner.mutableState;
                // Here the emitted value goes in the eighth argument and 0.0 in the seventh. Mask
                // 383 is binary 101111111, with only bit 7 clear.
                do {
                    state = (WithdrawUiState) mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.i(state, WithdrawUiState.copy(state, null, null, null, false, null, null, 0.0, doubleValue2, 383)));
                return Unit.INSTANCE;
        }
    }
}
