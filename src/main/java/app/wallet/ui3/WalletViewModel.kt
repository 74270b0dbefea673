/*
 * Drives wallet setup. It keeps the setup form state in one state flow, starts a loader on a
 * background dispatcher when it is created, and moves between steps such as saving the seed and
 * success. The suspending entry points hand off to small coroutine objects that read or update
 * that same flow.
 */
package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.storage.SecurePrefs
import app.wallet.PinManager
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.mnemonic.MnemonicInit

class WalletViewModel(
    val secureStorage: SecurePrefs,
    mnemonicInit: MnemonicInit,
    val pinManager: PinManager,
    val settingsManager: TokenRepository,
    val walletManager: WalletRepository
) : ViewModel() {

    /**
     * Starts at the seed-saving step with an empty phrase and address and three empty quiz slots,
     * which ClearItemCoroutine indexes.
     */
    val _uiState = MutableStateFlow(
        WithdrawFormState(
            step = SetupStep.SAVE_SEED,
            mnemonic = "",
            words = emptyList(),
            publicAddress = "",
            isRevealed = false,
            isReady = false,
            errorMessage = null,
            verifyIndices = emptyList(),
            selectedWords = listOf(null, null, null),
            quizOptions = emptyList()
        )
    )
    /**
     * The same flow object, exposed as a plain Java field, so writes through either name reach one
     * state.
     */
    @JvmField
    val uiState = _uiState

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.Default, block = WalletLoader(this@WalletViewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    fun activateSuccess() {
        _uiState.update { it.copy(step = SetupStep.SUCCESS) }
    }

    fun createWallet() {
        viewModelScope.launch { createWalletSuspend(this@WalletViewModel) }
    }

    /** Back from the quiz to the phrase. */
    fun setAddress() {
        _uiState.update { it.copy(step = SetupStep.SAVE_SEED) }
    }

    /**
     * The success step appears 400 ms after this call.
     */
    suspend fun completeVerification() = ResetAfterDelayCoroutine(this).invoke()

    /**
     * The given slot is cleared 600 ms after this call.
     */
    suspend fun clearWord(index: Int) = ClearItemCoroutine(this, index).invoke()

    suspend fun delayThenSync() = DelayThenSyncCoroutine(this).invoke()

    suspend fun pinCheck() = PinCheckCoroutine(this).invoke()

    suspend fun markSuccess() = updateStateSuspend(this)
}
