package app.wallet.ui2

import app.wallet.SaveBooleanLambda as UpdateSettingTask
import app.wallet.TokenRepository as LockRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import storage.editStore

/**
 * Runs [UpdateSettingTask] with [forceSync] on the repository's data store: the
 * notifications_enabled setting.
 */
class PinSyncCoroutine2(
    val session: LockRepository,
    val forceSync: Boolean,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editStore(session.dataStoreHolder, UpdateSettingTask(forceSync, null))
    }
}
