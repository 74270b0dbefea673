/*
 * Sends Command.PIN through the repository when run as a coroutine block.
 */
package app.wallet.ui

import app.wallet.Command
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope

class PinSetupCoroutine(val pinRepo: TokenRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pinRepo.sendCommand(Command.PIN)
    }
}
