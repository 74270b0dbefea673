package app.wallet.ui2

import app.wallet.SaveTextLambda
import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import storage.editStore

/** Coroutine body that stores the custom RPC URL as typed; an empty text means the default node. */
class SubmitTradeCoroutine(
    val repository: TokenRepository,
    val value: String,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editStore(repository.dataStoreHolder, SaveTextLambda(value, null))
    }
}
