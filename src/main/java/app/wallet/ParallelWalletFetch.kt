package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Results keep walletIds order, minus nulls. awaitAll rethrows the first failure, so one failing
 * wallet fails the whole fetch.
 */
class ParallelWalletFetch(private val walletIds: List<String>, private val service: MarketRepository, private val walletKeys: Map<String, String>) {
    // Fetches every wallet concurrently and drops the ones that returned nothing.
    suspend fun fetch(scope: CoroutineScope): List<Any> =
        walletIds.map { id -> scope.async { service.fetchWalletTokens(id, walletKeys) } }.awaitAll().filterNotNull()
}
