/*
 * Coroutine body that behaves like ApplyStepAltCoroutine: it passes its step to setLimit, and
 * scope and completion go unused.
 */
package app.wallet.ui3

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ApplyStepCoroutine(val settingsManager: TokenRepository, val step: Int, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settingsManager.setLimit(step)
    }
}
