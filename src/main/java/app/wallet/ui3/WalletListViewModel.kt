/*
 * Exposes the repository's wallet, group and balance values to the list screen, along with a
 * derived flag that says whether any wallet has a seedPhraseId. Selection calls go to the
 * repository or to SeedPhraseCallback. Creating the view model starts a balance refresh.
 */
package app.wallet.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.WalletRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WalletListViewModel(
    val walletManager: WalletRepository,
) : ViewModel() {
    val wallets = walletManager.wallets
    val groups = walletManager.groups
    val currentBalance = walletManager.currentBalance
    val totalPortfolioSol = walletManager.totalBalance

    // Whether any wallet has a seedPhraseId;
    // the value follows the repository's wallets as they change.
    val hasFundedWallets: StateFlow<Boolean> =
        walletManager.walletsFlow
            .map { list -> list.any { wallet -> wallet.seedPhraseId != null } }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                walletManager.walletsFlow.value.any { wallet -> wallet.seedPhraseId != null },
            )

    fun selectWallet(id: String) = walletManager.selectWallet(id)

    /**
     * Builds a SeedPhraseCallback from this view model and 0, then invokes it with the group id.
     */
    fun selectGroup(id: String) = SeedPhraseCallback(this, 0).invoke(id)

    /**
     * Runs after the property initializers, so the flows above already exist. The refresh is tied
     * to viewModelScope and is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch { walletSyncJob() }
    }
}
