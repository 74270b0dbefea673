/*
 * Holds the withdraw screen's state in one MutableStateFlow, exposed read-only as uiState, and
 * keeps its two balance fields in step with the wallet repository's flows. Other classes such as
 * SendSolTransaction write to mutableState directly, and loadHoldings refreshes the SPL token
 * list.
 */
package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.AddressBook
import app.wallet.PinManager
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SendViewModel(val walletManager: WalletRepository, val solanaService: SolanaClient, val addressBookManager: AddressBook, val pinManager: PinManager, val settingsManager: TokenRepository) : ViewModel() {
    val mutableState: MutableStateFlow<WithdrawUiState> = MutableStateFlow(WithdrawUiState(selectedToken = NativeSolToken, recipient = "", amountText = "", isSending = false, errorMessage = null, successSignature = null, solBalance = 0.0, solPriceUsd = 0.0, holdings = emptyList()))
    val uiState: StateFlow<WithdrawUiState> = mutableState.asStateFlow()

    init {
        mutableState.update {
            // Seeds both figures from the flows' current values. apply sets validatedRecipient on
            // the new copy before update stores it.
            it.copy(solBalance = walletManager.currentBalance.value.toDouble(), solPriceUsd = walletManager.totalBalance.value.toDouble()).apply {
                validatedRecipient = walletManager.getSelectedAddress()
            }
        }
        // Each collector runs until viewModelScope is cleared and copies only its own field, so
        // the two streams never overwrite each other's value.
        viewModelScope.launch {
            walletManager.currentBalance.collect { balance ->
                mutableState.update { it.copy(solBalance = balance.toDouble()) }
            }
        }
        viewModelScope.launch {
            walletManager.totalBalance.collect { total ->
                mutableState.update { it.copy(solPriceUsd = total.toDouble()) }
            }
        }
        loadHoldings()
    }

    companion object {
        /**
         * Passed as the program argument of every SPL transfer that SendSolTransaction sends.
         */
        const val TOKEN_PROGRAM_ID: String = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
    }

    /**
     * The selected wallet's SPL holdings, for the token choice; a selected SPL token takes its new
     * balance. A failed load keeps the last list.
     */
    fun loadHoldings() {
        val owner = walletManager.getSelectedAddress()
        // With no selected address, no request is made and the holdings list is left as it is.
        if (owner.isEmpty()) return
        viewModelScope.launch {
            val holdings = try { solanaService.getTokenHoldings(owner) } catch (e: Exception) { return@launch }
            mutableState.update { state ->
                val selected = (state.selectedToken as? SplState)?.let { spl -> holdings.find { it.mint == spl.holding.mint } }
                state.copy(holdings = holdings, selectedToken = selected?.let { SplState(it) } ?: state.selectedToken)
            }
        }
    }

    fun setAddress(address: String) {
        mutableState.update {
            // Only recipient changes here; validatedRecipient keeps the value init assigned.
            it.copy(recipient = address)
        }
    }
}
