package app.wallet.ui3

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The entries are passed to the repository unfiltered.
 */
class SaveWalletsSuspend(
    private val repository: TokenRepository,
    private val items: ArrayList<Double>,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { repository.saveTokens(items) }
}
