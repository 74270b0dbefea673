package app.wallet.ui2

import app.wallet.LockMode
import app.wallet.PinManager
import kotlinx.coroutines.CoroutineScope

/**
 * The lock mode is set to NONE before the lock is disabled.
 */
class WalletSyncCoroutine(private val pinManager: PinManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pinManager.setLockMode(LockMode.NONE)
        pinManager.setLockEnabled(false)
    }
}
