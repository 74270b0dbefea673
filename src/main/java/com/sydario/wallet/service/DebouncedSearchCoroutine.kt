/*
 * Waits 300 ms, searches tokens through the repository, maps up to 20 unique results to
 * MarketToken, enriches them and publishes the list to staticTokensState. Any failure other than
 * cancellation publishes an empty list instead. After either outcome, majorsLoadingState is set to
 * false.
 */
package com.sydario.wallet.service

import com.sydario.wallet.data.model.MarketToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import app.wallet.MarketRepository

suspend fun debouncedSearch(client: MarketRepository, query: String) {
    // Debounce input before querying.
    delay(300)
    try {
        val results = client.jupiterService.searchTokens(query)
        // distinctBy keeps the first result for each id before take, so duplicates never use up
        // any of the 20 slots.
        val tokens = results.distinctBy { it.id }.take(20).map { t ->
            MarketToken(
                mint = t.id, name = t.name, symbol = t.symbol, logoUri = t.icon ?: "",
                rank = 0, priceUsd = t.usdPrice,
                change24h = t.stats24h?.priceChange, mcap = t.mcap, volume24h = t.getVolume24h(),
                liquidity = t.liquidity, holderCount = t.holderCount,
                launchpad = t.launchpad, firstPoolCreatedAt = t.firstPool?.createdAt,
            )
        }
        client.staticTokensState.value = client.enrichWithMetadata(tokens)
    } catch (e: Exception) {
        // Rethrown so that a cancelled search does not replace the published list with an empty
        // one.
        if (e is CancellationException) throw e
        client.staticTokensState.value = emptyList()
    }
    // Runs after success or a failed request, but not if cancelled.
    client.majorsLoadingState.value = false
}
