package app.wallet.ui2

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Passes [check] to [TokenRepository.saveThreshold]. */
class SetFeeCoroutine(
    /** repo */
    val repo: TokenRepository,
    /** argument */
    val check: Double,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // check is passed unscaled, unlike SetPercentCoroutine, which multiplies by 100.
        repo.saveThreshold(check)
    }
}
