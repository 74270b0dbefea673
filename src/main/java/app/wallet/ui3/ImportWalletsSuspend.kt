/*
 * Saves the list through editStore on the repository's data store holder when fromCache is set,
 * and otherwise through saveTokens.
 */
package app.wallet.ui3

import app.wallet.SaveEncodedListLambda
import app.wallet.TokenRepository
import storage.editStore

suspend fun importWalletsSuspend(fromCache: Boolean, repository: TokenRepository, items: ArrayList<Double>) { if (fromCache) { editStore(repository.dataStoreHolder, SaveEncodedListLambda(items, null)) } else { repository.saveTokens(items) } }
