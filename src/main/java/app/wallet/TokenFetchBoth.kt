/*
 * Fetches metadata and balances concurrently and pairs them; if either fails, coroutineScope
 * cancels the other and rethrows.
 */
package app.wallet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun TransactionHistoryRepository.fetchBoth(
    mints: ArrayList<PumpToken>,
): Pair<Any?, Any?> = coroutineScope {
    val metaDef = async {
        // Empty input skips the metadata call and yields an empty list.
        if (mints.isEmpty()) emptyList() else withContext(Dispatchers.IO) { fetchTokenMetadata(mints) }
    }
    val balancesDef = async { fetchTokenBalances(mints) }
    metaDef.await() to balancesDef.await()
}
