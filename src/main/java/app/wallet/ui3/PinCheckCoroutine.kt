/*
 * Sends the PIN command through the view model's repository, then advances the setup step to
 * BIOMETRIC_SETUP.
 */
package app.wallet.ui3

import app.wallet.Command
import kotlinx.coroutines.flow.update

class PinCheckCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        viewModel.settingsManager.sendCommand(Command.PIN)
        viewModel._uiState.update { it.copy(step = SetupStep.BIOMETRIC_SETUP) }
    }
}
