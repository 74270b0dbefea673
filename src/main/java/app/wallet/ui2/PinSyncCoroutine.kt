package app.wallet.ui2

import app.wallet.LockMode
import app.wallet.PinManager
import kotlinx.coroutines.CoroutineScope

/**
 * This sets PIN mode only and leaves the lock's enabled flag unchanged.
 */
class PinSyncCoroutine(private val pinManager: PinManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pinManager.setLockMode(LockMode.PIN)
    }
}
