package app.wallet.ui3

import androidx.lifecycle.ViewModel
import app.wallet.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The deposit screen's model: the wallets to receive on, the one picked and the copied flag. */
class WalletViewModel2(walletManager: WalletRepository) : ViewModel() {

    /** No explicit pick at first, so the active wallet is shown (DepositUiState.selectedWallet). */
    val mutableState = MutableStateFlow(DepositUiState(walletManager.wallets.value, null, false))

    fun selectWallet(walletId: String) {
        // hasCopied is reset so a copied flag from the previous selection does not carry over to
        // the new wallet.
        mutableState.update { it.copy(selectedWalletId = walletId, hasCopied = false) }
    }
}
