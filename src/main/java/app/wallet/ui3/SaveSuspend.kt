/*
 * Wraps a single setPriority call for one price quote as a suspend lambda taking a CoroutineScope.
 * The scope and the completion are unused.
 */
package app.wallet.ui3

import app.wallet.PriceQuote
import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SaveSuspend(
    private val repository: TokenRepository,
    private val item: PriceQuote,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { repository.setPriority(item) }
}
