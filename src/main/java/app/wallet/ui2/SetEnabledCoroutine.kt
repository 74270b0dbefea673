package app.wallet.ui2

import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that stores the biometric-unlock switch. */
class SetEnabledCoroutine(
    val repository: TokenRepository,
    val enabled: Boolean,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.setEnabled(enabled)
    }
}
