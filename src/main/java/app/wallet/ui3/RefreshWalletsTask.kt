package app.wallet.ui3

import app.wallet.WalletRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched after wallets are restored: refreshes the selected wallet's balance. */
class RefreshWalletsTask(
    val repository: WalletRepository,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshBalance()
    }
}
