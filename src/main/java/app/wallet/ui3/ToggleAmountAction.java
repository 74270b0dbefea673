package app.wallet.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of two amount presets on the owner's WithdrawUiState. Mode 0 fills in the maximum
 * amount. Any other mode fills in half of it.
 */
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
                J5.f0_2 mutableStateFlow = this.owner.mutableState;
                WithdrawUiState current = (WithdrawUiState) mutableStateFlow.getValue();
                TokenInfo token = current.selectedToken;
                // Native SOL keeps 0.005 back from the maximum amount.
                double amount = token instanceof NativeSolToken ? Math.max(0.0, current.maxAmount() - 0.005) : current.maxAmount();
                WithdrawUiState state;
                // Repeats until i accepts a copy built from the value just read.
                do {
                    state = (WithdrawUiState) mutableStateFlow.getValue();
                } while (!mutableStateFlow.i(state, WithdrawUiState.copy(state, null, null, TextFormat.formatAmount(amount), false, null, null, 0.0, 0.0, 507)));
                return Unit.INSTANCE;
            default:
                SendViewModel viewModel = this.owner;
                J5.f0_2 mutableStateFlow2 = viewModel.mutableState;
                while (true) {
                    WithdrawUiState state2 = (WithdrawUiState) mutableStateFlow2.getValue();
                    TextFormat textFormat = SendViewModel.Companion;
                    // Unlike mode 0, the maximum is read again on every retry. Example: 3.0 gives
                    // 1.5.
                    double maxAmount = state2.maxAmount();
                    // getClass() throws NullPointerException here if Companion is null.
                    textFormat.getClass();
                    String formatted = TextFormat.formatAmount(maxAmount / 2);
                    if (mutableStateFlow2.i(state2, WithdrawUiState.copy(state2, null, null, formatted, false, null, null, 0.0, 0.0, 507))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
