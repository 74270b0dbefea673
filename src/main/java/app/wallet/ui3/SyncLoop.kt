/*
 * Refreshes the repository balance once when run as a coroutine body, leaving the scope unused.
 */
package app.wallet.ui3

import app.wallet.WalletRepository
import kotlinx.coroutines.CoroutineScope

class SyncLoop(
    private val repository: WalletRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshBalance()
    }
}
