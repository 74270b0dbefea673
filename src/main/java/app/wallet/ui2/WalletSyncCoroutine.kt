package app.wallet.ui2

import app.wallet.Command
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The lock method is set to NONE before biometric unlock is turned off.
 */
class WalletSyncCoroutine(private val pinManager: TokenRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pinManager.sendCommand(Command.NONE)
        pinManager.setEnabled(false)
    }
}
