package app.wallet.ui3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.wallet.PinManager
import app.wallet.WalletRepository
import app.wallet.TokenRepository as SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ExportKeyViewModel(
    private val walletManager: app.wallet.WalletRepository,
    private val pinManager: PinManager,
    private val settingsManager: SettingsRepository,
) : ViewModel() {

    /**
     * Observers first see empty key, name and address strings and an empty seed-word list, so they
     * must handle empty fields.
     */
    private val _state = MutableStateFlow(ExportKeyUiState("", emptyList(), "", ""))
    val state: StateFlow<ExportKeyUiState> = _state.asStateFlow()

    /** Without a PIN there is nothing to check, so the secrets show straight away. */
    val requiresAuth: Boolean get() = pinManager.hasPin()

    /**
     * Reads the wallet's stored key and, for a wallet made from a phrase, the phrase's words. An
     * unknown id leaves the state empty.
     */
    fun loadWallet(walletId: String) {
        val wallet = walletManager.wallets.value.firstOrNull { it.id == walletId } ?: return
        val phrase = wallet.seedPhraseId?.let { walletManager.secureStorage.getString("seed_phrase_$it") }
        _state.value = ExportKeyUiState(
            walletManager.getWalletKey(walletId).orEmpty(),
            phrase?.split(" ").orEmpty(),
            wallet.name,
            wallet.publicKey,
        )
    }

    /**
     * Takes each change of the PIN field. A full PIN has six digits; only then is it checked. A
     * wrong one is cleared, so the next attempt starts from empty.
     */
    fun verifyPassword(pin: String, pinError: MutableState<String>, pinInput: MutableState<String>, unlocked: MutableState<Boolean>) {
        // Any keystroke hides the previous error.
        pinError.value = ""
        pinInput.value = pin
        if (pin.length == 6) {
            if (pinManager.verifyPin(pin)) {
                unlocked.value = true
            } else {
                pinError.value = "Incorrect PIN"
                pinInput.value = ""
            }
        }
    }
}
