/*
 * Suspending block that sends Command.PIN through its TokenRepository when launched; the scope it
 * receives isn't used.
 */
package app.wallet.ui2

import app.wallet.Command
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope

class PinSyncCoroutine(private val pinManager: TokenRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pinManager.sendCommand(Command.PIN)
    }
}
