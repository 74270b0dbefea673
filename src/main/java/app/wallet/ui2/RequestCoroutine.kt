package app.wallet.ui2

import app.wallet.SaveStringLambda
import app.wallet.TokenRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import storage.editStore

/** Runs [SaveStringLambda] for [value] on the repository's data store. */
class RequestCoroutine(
    val repo: TokenRepository,
    val value: String,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editStore(repo.dataStoreHolder, SaveStringLambda(value, null))
    }
}
