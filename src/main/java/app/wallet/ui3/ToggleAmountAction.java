/*
 * Fills the send form's amount text from the current WithdrawUiState in SendViewModel with either
 * the maximum amount or half of it, depending on mode. Both paths format the number with
 * TextFormat. Each then swaps in a copy of the state that differs only in the amount text,
 * retrying the swap while other writers change the state.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleAmountAction implements Function0 {
    public final int mode;
    public final SendViewModel owner;

    public ToggleAmountAction(SendViewModel viewModel, int mode) {
        this.mode = mode;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MutableStateFlow<WithdrawUiState> mutableStateFlow = this.owner.getMutableState();
                WithdrawUiState current = (WithdrawUiState) mutableStateFlow.getValue();
                // For example, a maximum of 1.0 SOL gives 0.995, while a maximum of 0.003 gives
                // max(0.0, -0.002) = 0.0, so the text never shows a negative amount.
                SendAmount token = current.getSelectedToken();
                // Native SOL keeps 0.005 back from the maximum amount.
                double amount = token instanceof NativeSolToken ? Math.max(0.0, current.maxAmount() - 0.005) : current.maxAmount();
                // amount comes from the state read before the loop. A retry rebuilds the copy from
                // the newer state but keeps that earlier amount.
                WithdrawUiState state;
                // Repeats until compareAndSet accepts a copy built from the value just read.
                do {
                    state = (WithdrawUiState) mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(state, withAmount(state, TextFormat.INSTANCE.formatAmount(amount))));
                return Unit.INSTANCE;
            default:
                SendViewModel viewModel = this.owner;
                MutableStateFlow<WithdrawUiState> mutableStateFlow2 = viewModel.getMutableState();
                while (true) {
                    WithdrawUiState state2 = (WithdrawUiState) mutableStateFlow2.getValue();
                    double maxAmount = state2.maxAmount();
                    // Here the maximum is read again on every retry, and no SOL reserve is taken
                    // off, so a maximum of 3.0 gives 1.5.
                    String formatted = TextFormat.INSTANCE.formatAmount(maxAmount / 2);
                    if (mutableStateFlow2.compareAndSet(state2, withAmount(state2, formatted))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /** The state with only the amount text replaced (the data class's copy with every other field kept). */
    private static WithdrawUiState withAmount(WithdrawUiState state, String amountText) {
        return state.copy(state.getSelectedToken(), state.getRecipient(), amountText, state.isSending(), state.getErrorMessage(),
                state.getSuccessSignature(), state.getSolBalance(), state.getSolPriceUsd(), state.getHoldings());
    }
}
