/*
 * Syncs the portfolio for the address the wallet manager reports as selected: the address is read
 * first, then handed to the portfolio sync.
 */
package app.wallet.ui3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class SaveSelectedWallet(
    private val viewModel: WalletHomeViewModel,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = viewModel.walletManager.getSelectedAddress()
        viewModel.portfolioManager.syncWallet(s)
    }
}
