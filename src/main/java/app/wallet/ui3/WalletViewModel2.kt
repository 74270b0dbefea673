package app.wallet.ui3

import androidx.lifecycle.ViewModel
import app.wallet.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** The deposit screen's model: the wallets to receive on, the one picked and the copied flag. */
class WalletViewModel2(walletManager: WalletRepository) : ViewModel() {

    /** No explicit pick at first, so the active wallet is shown (DepositUiState.selectedWallet). */
    val mutableState = MutableStateFlow(DepositUiState(walletManager.wallets.value, null, false))
}
