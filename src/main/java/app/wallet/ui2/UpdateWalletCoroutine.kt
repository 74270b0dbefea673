package app.wallet.ui2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.wallet.PriceQuote
import app.wallet.TokenRepository

/** Coroutine body that hands a quote to the repository. */
class UpdateWalletCoroutine(
    val repository: TokenRepository,
    val quote: PriceQuote,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs in whatever scope launched it; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.setPriority(quote)
    }
}
