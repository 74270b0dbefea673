package com.sydario.wallet.service

import com.sydario.wallet.data.model.MarketToken
import app.wallet.MarketRepository
import kotlin.coroutines.cancellation.CancellationException

suspend fun searchToken(
    client: MarketRepository,
    query: String,
    prices: Map<String, Double>,
): MarketToken? {
    // Both empty results and any exception other than cancellation return null, so callers cannot tell them apart.
    return try {
        val results = client.jupiterService.searchTokens(query)
        // Prefer an exact mint match, otherwise fall back to the first result.
        val t = results.firstOrNull { it.id == query } ?: results.firstOrNull() ?: return null
        // A price from prices overrides the result's usdPrice, and rank is always 0.
        MarketToken(
            mint = t.id, name = t.name, symbol = t.symbol, logoUri = t.icon ?: "",
            rank = 0, priceUsd = prices[t.id] ?: t.usdPrice,
            change24h = t.stats24h?.priceChange, mcap = t.mcap, volume24h = t.getVolume24h(),
            liquidity = t.liquidity, holderCount = t.holderCount,
            launchpad = t.launchpad, firstPoolCreatedAt = t.firstPool?.createdAt,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
