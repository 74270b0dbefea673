package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// The loaders that tokenDetailLoader2 starts for an opened token.

/** The SOL price that the wallet repository holds. */
internal suspend fun collectSettings(model: TokenDetailViewModel) = TokenPriceCollector(model)()

/** The selected wallet's SOL balance. */
internal suspend fun collectWalletUpdates(model: TokenDetailViewModel) = TokenVolumeCollector(model)()

/** The token's listing from the Jupiter search (header, stats, audit, links), then its holders. */
internal suspend fun loadTokenInfo(model: TokenDetailViewModel, mint: String) {
    TokenSearchUpdater(model, mint)()
    // The holders' shares and values need the price and supply that the search gave.
    model.uiState.update { it.copy(isLoadingHolders = true) }
    val holders = TokenHoldersFetcher(model, mint).fetch()
    model.uiState.update { it.copy(holders = holders, isLoadingHolders = false) }
}

/**
 * The token's on-chain metadata (getAsset through FetchAssetCoroutine): its description, and its
 * name and symbol where the search had none. A failure leaves the state as it is.
 */
internal suspend fun loadMarketData(model: TokenDetailViewModel, mint: String) {
    model.uiState.update { it.copy(isLoadingDescription = true) }
    val asset = try {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, FetchAssetCoroutine(model, mint, null) as suspend CoroutineScope.() -> Any?) as JsonObject?
    } catch (e: Exception) {
        null
    }
    val metadata = asset?.get("content")?.jsonObject?.get("metadata")?.jsonObject
    fun field(key: String) = metadata?.get(key)?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
    model.uiState.update {
        it.copy(
            name = it.name.ifBlank { field("name") ?: "" },
            symbol = it.symbol.ifBlank { field("symbol") ?: "" },
            tokenDescription = field("description") ?: it.tokenDescription,
            isLoadingDescription = false,
        )
    }
}

/** The token's summaries from Supabase's token_summaries. */
internal suspend fun loadPoolData(model: TokenDetailViewModel, mint: String) =
    com.sydario.wallet.ui.screen.token.TokenSummaryLoader(model, mint).run()

/** The 5 s price poll. */
internal suspend fun pollPrice(model: TokenDetailViewModel, mint: String) = coroutineScope {
    with(TokenPriceRefresher(model, mint)) { refresh() }
}
