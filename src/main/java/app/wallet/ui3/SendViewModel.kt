package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SendViewModel(val walletManager: WalletRepository, val solanaService: SolanaClient, val addressBookManager: AddressBook, val pinManager: PinManager, val settingsManager: TokenRepository) : ViewModel() {
    val _uiState: MutableStateFlow<WithdrawUiState> = MutableStateFlow(WithdrawUiState(selectedToken = SendAmount, recipient = "", amount = "", isSending = false, errorMessage = null, successSignature = null, solBalance = 0.0, solPriceUsd = 0.0, holdings = emptyList()))
    val uiState: StateFlow<WithdrawUiState> = _uiState.asStateFlow()

    init {
        // Seeds the state from the repositories' current values before the collectors below start.
        _uiState.update {
            // validatedRecipient is set on the new copy, so it runs again if update retries the
            // lambda.
            it.copy(solBalance = walletManager.currentBalance.value.toDouble(), solPriceUsd = walletManager.totalBalance.value.toDouble()).apply {
                validatedRecipient = walletManager.getSelectedAddress()
            }
        }
        // The collector runs until viewModelScope is cancelled, keeping solBalance in step.
        viewModelScope.launch {
            walletManager.currentBalance.collect { balance ->
                _uiState.update { it.copy(solBalance = balance.toDouble()) }
            }
        }
        viewModelScope.launch {
            walletManager.totalBalance.collect { total ->
                _uiState.update { it.copy(solPriceUsd = total.toDouble()) }
            }
        }
    }

    companion object {
        /**
         * Passed as the program id for every SPL transfer.
         */
        const val TOKEN_PROGRAM_ID: String = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
    }

    /**
     * Only recipient changes; validatedRecipient is left as it was.
     */
    fun setAddress(address: String) {
        _uiState.update {
            it.copy(recipient = address)
        }
    }
}
