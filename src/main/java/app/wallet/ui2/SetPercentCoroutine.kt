package app.wallet.ui2

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Passes [check] times 100, truncated to an integer, to [TokenRepository.setLimit]. */
class SetPercentCoroutine(
    /** repo */
    val repo: TokenRepository,
    /** argument */
    val check: Double,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // toInt truncates toward zero: 0.125 gives 12.5 and then 12, -0.019 gives 0, NaN
        // gives 0, and values past the Int range clamp.
        val v = (check * 100).toInt()
        repo.setLimit(v)
    }
}
