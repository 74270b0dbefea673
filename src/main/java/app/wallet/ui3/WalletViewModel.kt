package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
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
     * items starts with three empty slots that ClearItemCoroutine indexes into.
     */
    val _uiState = MutableStateFlow(
        SetupUiState(
            step = SetupStep.SAVE_SEED,
            secretWords = "",
            seedPhrasePopupVisibility = emptyList(),
            privateKey = "",
            includeLetters = false,
            includeNumbers = false,
            importSource = null,
            exportTarget = emptyList(),
            items = listOf(null, null, null),
            selectedIndex = emptyList()
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        // Loading runs on Dispatchers.Default, off the main thread, and stops when viewModelScope
        // is cancelled.
        viewModelScope.launch(Dispatchers.Default) { WalletLoader(this@WalletViewModel).invoke() }
    }

    /**
     * Called by ResetAfterDelayCoroutine once its delay ends.
     */
    fun activateSuccess() {
        _uiState.update { it.copy(step = SetupStep.SUCCESS) }
    }

    protected fun finalize() {
        // Runs in viewModelScope, so nothing starts after the scope is cancelled.
        viewModelScope.launch { CreateWalletSuspend(this@WalletViewModel).invoke() }
    }
}
