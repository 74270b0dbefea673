package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.SolanaClient as SolanaClientType
import app.wallet.TransactionHistoryRepository
import app.wallet.TriggerOrderManager
import app.wallet.WalletRepository
import app.trade.model.TradeModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WalletHomeViewModel(
    private val walletManager: WalletRepository,
    private val solanaService: SolanaClientType,
    private val portfolioManager: TransactionHistoryRepository,
    private val triggerOrderManager: TriggerOrderManager
) : ViewModel() {

    /**
     * Starts with empty strings, zero amounts, empty collections and false flags, so the screen
     * can draw before any load finishes.
     */
    private val mutableState = MutableStateFlow(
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
            TradeModel.defaultValue,
            emptyList(),
            false,
            emptyMap(),
            emptyMap(),
            emptyList(),
            emptyMap(),
            emptyList(),
            false,
            emptyList()
        )
    )
    /**
     * Read-only view of mutableState for the UI.
     */
    val state: StateFlow<WalletTabUiState> = mutableState.asStateFlow()

    /**
     * Starts fifteen independent coroutines in viewModelScope. They all run at once and are
     * cancelled together when the ViewModel is cleared. The order of these launches does not set
     * the order in which they finish, so none may rely on another having run first.
     */
    init {
        viewModelScope.launch(block = SolPriceContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = PriceRequestContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = BlockhashContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = BalanceContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = TokenBalanceContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = ConfirmationContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = SendTransactionContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = EncryptedMessageContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = SplTransferContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = SettingsCallbacks(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = PortfolioContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = LatestBlockhash(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = HoldingsContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = StatsContinuation(this@WalletHomeViewModel, null))
        viewModelScope.launch(block = RefreshContinuation(this@WalletHomeViewModel, null))
    }
}
