package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.SolanaClient as SolanaClientType
import app.wallet.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WalletHomeViewModel(
    val walletManager: WalletRepository,
    val solanaService: SolanaClientType
) : ViewModel() {

    /**
     * Starts with empty strings, zero amounts, empty collections and false flags, so the screen
     * can draw before any load finishes.
     */
    val mutableState = MutableStateFlow(
        WalletTabUiState(
            "",
            "",
            0.0,
            0.0,
            0.0,
            emptyList(),
            0.0,
            false,
            false,
            false,
            emptyList(),
            false
        )
    )
    /**
     * Read-only view of mutableState for the UI.
     */
    val state: StateFlow<WalletTabUiState> = mutableState.asStateFlow()

    /**
     * Starts independent coroutines in viewModelScope. They all run at once and are cancelled
     * together when the ViewModel is cleared. The order of these launches does not set the order
     * in which they finish, so none may rely on another having run first. (The thirteen that feed
     * holdings, PnL, trades and trigger orders into the state are left out until their
     * repositories are built.)
     */
    init {
        viewModelScope.launch(block = SolPriceContinuation(this@WalletHomeViewModel))
        viewModelScope.launch(block = RefreshContinuation(this@WalletHomeViewModel))
    }
}
