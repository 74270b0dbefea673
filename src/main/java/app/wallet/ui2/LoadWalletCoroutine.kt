package app.wallet.ui2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.wallet.TokenRepository

/** Coroutine body that asks the repository to load the given value. */
class LoadWalletCoroutine(
    val repository: TokenRepository,
    val value: String,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs in whatever scope launched it; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadWallet(value)
    }
}
