/*
 * Passes the given task, wrapped in a SaveValueLambda, to editStore on the repository's
 * dataStoreHolder.
 */
package app.wallet.ui2

import app.wallet.SaveValueLambda
import app.wallet.TokenRepository
import app.wallet.ThemeMode as ValueHolder
import storage.editStore

suspend fun flushJob(source: TokenRepository, task: ValueHolder) {
    editStore(source.dataStoreHolder, SaveValueLambda(task, null))
}
