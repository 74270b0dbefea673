/*
 * Keeps the wallet's market screen data as state flows: ranked, recent and graduated token lists
 * and static token categories read from Supabase tables and views, plus favourites stored per
 * wallet in shared preferences and priced through jupiterService, and three sets of verified
 * mints. Each load method guards against re-entry or repeat work, writes its result into one flow
 * and reports failures through errorMessage. refresh reloads only the list for currentTab and
 * ignores errors. start launches background coroutines in the shared main-thread scope and keeps
 * two of their jobs, so stop can cancel them and release the realtime channel. toggleFavourite
 * updates the favourite set, persists it, and reloads token data when a mint is added.
 */
package app.wallet

import android.content.Context
import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.service.MarketManager
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.supabase.SupabaseHolder

/**
 * supabaseProvider supplies the client for every table query. jupiterService supplies favourite
 * prices and metadata, portfolioManager the logo lookup used by enrichWithMetadata, and context
 * the shared preferences that hold favourites.
 */
class MarketRepository(
    internal val supabaseProvider: SupabaseHolder,
    internal val jupiterService: JupiterApi,
    private val portfolioManager: TransactionHistoryRepository,
    private val context: Context
) {

    companion object {
        /**
         * Shared preferences file for favourites; each wallet gets its own key inside it,
         * favourites_ followed by the address.
         */
        private const val PREFS_NAME = "market_favourites"
    }

    /**
     * Tolerates extra fields when decoding; here it only reads and writes the favourite mint lists
     * as JSON string arrays.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and the Main
     * dispatcher starts launched work on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * priceJob and tokenJob are the handles stop cancels; a non-null tokenJob is what start checks
     * to avoid launching twice.
     */
    private var priceJob: Job? = null
    private var tokenJob: Job? = null
    private var refreshJob: Job? = null
    /** The token search's pending job, which the next query cancels. */
    var statsJob: Job? = null
    internal var realtimeChannel: RealtimeChannel? = null

    /**
     * Each list has a mutable flow written by this class and a read-only view for observers; the
     * mutable flows that are not private can also be written from outside.
     */
    val _trendingTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val trendingTokens = _trendingTokens.asStateFlow()
    private val _majorTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val majorTokens = _majorTokens.asStateFlow()
    private val _stockTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val stockTokens = _stockTokens.asStateFlow()
    private val _graduatedTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val graduatedTokens = _graduatedTokens.asStateFlow()
    val _topTradedTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val topTradedTokens = _topTradedTokens.asStateFlow()
    val _topOrganicTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val topOrganicTokens = _topOrganicTokens.asStateFlow()
    private val _recentTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val recentTokens = _recentTokens.asStateFlow()
    val staticTokensState = MutableStateFlow<List<MarketToken>>(emptyList())
    val staticTokens = staticTokensState.asStateFlow()
    private val _favouriteTokens = MutableStateFlow<List<MarketToken>>(emptyList())
    val favouriteTokens = _favouriteTokens.asStateFlow()

    /**
     * Loading flags double as re-entry guards for the matching load method.
     */
    private val _trendingLoading = MutableStateFlow(false)
    val trendingLoading = _trendingLoading.asStateFlow()
    private val _graduatedLoading = MutableStateFlow(false)
    val graduatedLoading = _graduatedLoading.asStateFlow()
    private val _topTradedLoading = MutableStateFlow(false)
    val topTradedLoading = _topTradedLoading.asStateFlow()
    private val _topOrganicLoading = MutableStateFlow(false)
    val topOrganicLoading = _topOrganicLoading.asStateFlow()
    private val _recentLoading = MutableStateFlow(false)
    val recentLoading = _recentLoading.asStateFlow()
    private val _stocksLoading = MutableStateFlow(false)
    val stocksLoading = _stocksLoading.asStateFlow()
    val majorsLoadingState = MutableStateFlow(false)
    val majorsLoading = majorsLoadingState.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()
    /**
     * Time frames chosen per ranked tab; each value is passed as the interval filter of that tab's
     * next fetch.
     */
    val _trendingTimeFrame = MutableStateFlow(TimeFrame.TWENTY_FOUR_HOUR)
    val trendingTimeFrame = _trendingTimeFrame.asStateFlow()
    val _topTradedTimeFrame = MutableStateFlow(TimeFrame.TWENTY_FOUR_HOUR)
    val topTradedTimeFrame = _topTradedTimeFrame.asStateFlow()
    val _topOrganicTimeFrame = MutableStateFlow(TimeFrame.TWENTY_FOUR_HOUR)
    val topOrganicTimeFrame = _topOrganicTimeFrame.asStateFlow()
    /**
     * The first three sets are filled by loadVerifiedMints from three different tables;
     * favouriteMints holds the current wallet's favourites.
     */
    private val _verifiedMints = MutableStateFlow<Set<String>>(emptySet())
    val verifiedMints = _verifiedMints.asStateFlow()
    private val _jupMints = MutableStateFlow<Set<String>>(emptySet())
    val jupMints = _jupMints.asStateFlow()
    private val _verifiedTokens = MutableStateFlow<Set<String>>(emptySet())
    val verifiedTokens = _verifiedTokens.asStateFlow()
    private val _favouriteMints = MutableStateFlow<Set<String>>(emptySet())
    val favouriteMints = _favouriteMints.asStateFlow()
    /**
     * Selects which branch refresh runs.
     */
    val currentTab = MutableStateFlow(MarketTab.TRENDING)

    val searchQueryState = MutableStateFlow("")
    val searchQuery = searchQueryState.asStateFlow()


    // Fills in missing logos from the portfolio asset metadata
    suspend fun enrichWithMetadata(tokens: List<MarketToken>): List<MarketToken> {
        // Only tokens with a blank logo are looked up; if there are none, the input list is
        // returned as is, without a network call.
        val missing = tokens.filter { it.logoUri.isBlank() }
        if (missing.isEmpty()) return tokens

        // A metadata failure is not fatal: the original list comes back unchanged.
        val metadata = try {
            portfolioManager.fetchTokenMetadata(missing.map { it.mint })
        } catch (_: Exception) {
            return tokens
        }

        // Order and length are kept, and a token is copied only when metadata has a non-blank logo
        // for its mint. Example: token A has a logo and token B's is blank; metadata with a logo
        // for B gives A unchanged and B with that logo.
        return tokens.map { token ->
            if (token.logoUri.isBlank()) {
                val meta = metadata[token.mint]
                if (meta != null && !meta.logoUri.isBlank()) {
                    token.copy(logoUri = meta.logoUri)
                } else token
            } else token
        }
    }

    /**
     * Reads the top 20 rows of the given view for one interval, ordered by rank ascending, and
     * converts each row through toMarketToken. fetchTrendingTokens runs the same query against
     * trending_tokens.
     */
    suspend fun fetchRankedTokens(view: String, frame: TimeFrame): List<MarketToken> {
        val rows = supabaseProvider.client.from(view).select {
            filter { eq("interval", frame.value) }
            order("rank", Order.ASCENDING)
            limit(20)
        }.decodeList<MarketManager.TrendingRow>()
        return rows.map { it.toMarketToken() }
    }

    suspend fun fetchTrendingTokens(frame: TimeFrame): List<MarketToken> {
        val rows = supabaseProvider.client.from("trending_tokens").select {
            filter { eq("interval", frame.value) }
            order("rank", Order.ASCENDING)
            limit(20)
        }.decodeList<MarketManager.TrendingRow>()
        return rows.map { it.toMarketToken() }
    }

    /**
     * The server filters out rows whose price_usd is not above zero, and the category filter picks
     * majors or stocks.
     */
    suspend fun fetchStaticTokens(category: String): List<MarketToken> {
        val rows = supabaseProvider.client.from("static_tokens").select {
            filter {
                eq("category", category)
                gt("price_usd", 0)
            }
            order("sort_order", Order.ASCENDING)
        }.decodeList<MarketManager.StaticTokenRow>()
        // Rank is the position after the price filter, not sort_order. Example: sort_order 1, 2
        // and 3, where the second has price 0, gives ranks 1 and 2.
        return rows.mapIndexed { index, row ->
            MarketToken(
                mint = row.mint,
                name = row.name,
                symbol = row.symbol,
                logoUri = row.logoUri ?: "",
                rank = index + 1,
                priceUsd = row.priceUsd,
                change24h = row.change24h,
                mcap = row.mcap,
                volume24h = row.volume24h
            )
        }
    }

    /**
     * Skips if a graduated load is already running. The flag is cleared after the try, so it drops
     * back whether the fetch succeeded or failed. On failure the previous list stays and
     * errorMessage holds the exception message.
     */
    suspend fun loadGraduated() {
        if (_graduatedLoading.value) return
        _graduatedLoading.value = true
        try {
            _graduatedTokens.value = fetchGraduatedTokens()
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
        _graduatedLoading.value = false
    }

    /**
     * Takes the top 30 rows by rank. A missing price becomes 0.0, a missing logo an empty string
     * and a missing isSus false; other fields pass through.
     */
    suspend fun fetchGraduatedTokens(): List<MarketToken> {
        val rows = supabaseProvider.client.from("graduated_tokens").select {
            order("rank", Order.ASCENDING)
            limit(30)
        }.decodeList<MarketManager.GraduatedRow>()
        return rows.map { row -> MarketToken(
            mint = row.mint, name = row.name, symbol = row.symbol,
            logoUri = row.logoUri ?: "", rank = row.rank,
            priceUsd = row.priceUsd ?: 0.0, change24h = row.changePct,
            mcap = row.mcap, volume24h = row.volume, liquidity = row.liquidity,
            holderCount = row.holderCount, launchpad = row.launchpad,
            firstPoolCreatedAt = row.firstPoolCreatedAt,
            organicScore = row.organicScore, organicScoreLabel = row.organicScoreLabel,
            numNetBuyers = row.numNetBuyers, liquidityChange = row.liquidityChange,
            isSus = row.isSus ?: false,
            mintAuthorityDisabled = row.mintAuthorityDisabled,
            freezeAuthorityDisabled = row.freezeAuthorityDisabled
        ) }
    }

    /**
     * Same guard and error handling as loadGraduated, for the recent list.
     */
    suspend fun loadRecent() {
        if (_recentLoading.value) return
        _recentLoading.value = true
        try {
            _recentTokens.value = fetchRecentTokens()
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
        _recentLoading.value = false
    }

    /**
     * Same mapping as fetchGraduatedTokens, applied to the recent_tokens rows.
     */
    suspend fun fetchRecentTokens(): List<MarketToken> {
        val rows = supabaseProvider.client.from("recent_tokens").select {
            order("rank", Order.ASCENDING)
            limit(30)
        }.decodeList<MarketManager.RecentRow>()
        return rows.map { row -> MarketToken(
            mint = row.mint, name = row.name, symbol = row.symbol,
            logoUri = row.logoUri ?: "", rank = row.rank,
            priceUsd = row.priceUsd ?: 0.0, change24h = row.changePct,
            mcap = row.mcap, volume24h = row.volume, liquidity = row.liquidity,
            holderCount = row.holderCount, launchpad = row.launchpad,
            firstPoolCreatedAt = row.firstPoolCreatedAt,
            organicScore = row.organicScore, organicScoreLabel = row.organicScoreLabel,
            numNetBuyers = row.numNetBuyers, liquidityChange = row.liquidityChange,
            isSus = row.isSus ?: false,
            mintAuthorityDisabled = row.mintAuthorityDisabled,
            freezeAuthorityDisabled = row.freezeAuthorityDisabled
        ) }
    }

    /**
     * Loads only once: a non-empty list counts as cached. An empty result or a failure leaves the
     * list empty, so the next call tries again. No loading flag is set here.
     */
    suspend fun loadStocks() {
        if (_stockTokens.value.isNotEmpty()) return
        try {
            _stockTokens.value = fetchStaticTokens("stocks")
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
    }

    /**
     * Same one-shot caching as loadStocks, for the majors category.
     */
    suspend fun loadMajors() {
        if (_majorTokens.value.isNotEmpty()) return
        try {
            _majorTokens.value = fetchStaticTokens("majors")
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
    }

    suspend fun loadTrending() {
        if (_trendingLoading.value) return
        _trendingLoading.value = true
        // Unlike the other loaders, trending clears any earlier error before fetching.
        _errorMessage.value = null
        try {
            _trendingTokens.value = fetchTrendingTokens(_trendingTimeFrame.value)
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
        _trendingLoading.value = false
    }

    suspend fun loadTopTraded() {
        if (_topTradedLoading.value) return
        _topTradedLoading.value = true
        try {
            // The time frame is read at call time, so changing it takes effect only on the next
            // load or refresh.
            _topTradedTokens.value = fetchRankedTokens("toptraded_tokens", _topTradedTimeFrame.value)
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
        _topTradedLoading.value = false
    }

    suspend fun loadTopOrganic() {
        if (_topOrganicLoading.value) return
        _topOrganicLoading.value = true
        try {
            _topOrganicTokens.value = fetchRankedTokens("toporganic_tokens", _topOrganicTimeFrame.value)
        } catch (e: Exception) {
            _errorMessage.value = e.message
        }
        _topOrganicLoading.value = false
    }

    /**
     * Each of the three queries has its own try, so one failing leaves its set as it was and the
     * others still run.
     */
    suspend fun loadVerifiedMints() {
        try {
            val rows = supabaseProvider.client.from("static_tokens").select()
                .decodeList<MarketManager.MintRow>()
            _verifiedMints.value = rows.map { it.mint }.toSet()
        } catch (_: Exception) {
        }
        try {
            // Only rows whose status is verified count.
            val rows = supabaseProvider.client.from("verified_tokens").select {
                filter { eq("status", "verified") }
            }.decodeList<MarketManager.MintRow>()
            _jupMints.value = rows.map { it.mint }.toSet()
        } catch (_: Exception) {
        }
        try {
            val mints = ArrayList<String>()
            var offset = 0
            val pageSize = 1000
            // Pages through the table until a page comes back short
            while (true) {
                // Range bounds are inclusive: offset 0 covers rows 0 to 999, then 1000 to 1999.
                // Example: 2,500 rows return pages of 1000, 1000 and 500, stopping after the
                // third. A total that is an exact multiple of 1000 costs one extra empty page.
                val rows = supabaseProvider.client.from("jup_verified_tokens").select {
                    range(offset.toLong(), (offset + pageSize - 1).toLong())
                }.decodeList<MarketManager.MintRow>()
                mints.addAll(rows.map { it.mint })
                if (rows.size < pageSize) break
                offset += pageSize
            }
            // The set is published only after every page is read; a failure on any page discards
            // the pages already read.
            _verifiedTokens.value = mints.toSet()
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the wallet's stored JSON list; a missing key or an undecodable value yields an empty
     * set. The stocks loading flag guards re-entry here and is cleared only after the token list
     * is rebuilt.
     */
    suspend fun loadFavourites(walletAddress: String) {
        if (_stocksLoading.value) return
        _stocksLoading.value = true
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val stored = prefs.getString("favourites_$walletAddress", null)
        val list = if (stored != null) {
            try { json.decodeFromString(ListSerializer(String.serializer()), stored).toSet() } catch (_: Exception) { emptySet() }
        } else emptySet()
        _favouriteMints.value = list
        // The token list is rebuilt from the set. With an empty set, _favouriteTokens is
        // cleared.
        loadFavouriteTokens()
        _stocksLoading.value = false
    }

    suspend fun loadFavouriteTokens() {
        val mints = _favouriteMints.value.toList()
        if (mints.isEmpty()) { _favouriteTokens.value = emptyList(); return }
        // Metadata for all mints is fetched once up front and used only as a fallback; if that
        // fetch fails, the map is empty.
        val metadataMap = try { jupiterService.fetchMintMetadata(mints) } catch (_: Exception) { emptyMap() }
        val tokens = coroutineScope {
            // Mints are split into groups of 10. Each group runs in its own async coroutine and
            // prices its mints one after another. Example: 23 favourites give three coroutines of
            // 10, 10 and 3.
            val jobs = mints.chunked(10).map { chunk ->
                async {
                    chunk.mapNotNull { mint ->
                        try {
                            // A non-null price record wins; its change24h is scaled by 100, so
                            // 0.05 becomes 5.0.
                            val asset = jupiterService.fetchJupiterPriceSuspend(mint)
                            if (asset != null) MarketToken(
                                mint = mint, name = asset.name ?: "",
                                symbol = asset.symbol ?: "", logoUri = asset.logoURI ?: "",
                                priceUsd = asset.usdPrice ?: 0.0,
                                change24h = (asset.priceChange24h ?: 0.0) * 100,
                                volume24h = asset.volume24h ?: 0.0,
                                liquidity = asset.liquidity ?: 0.0,
                                isSus = asset.isSus ?: false
                            ) else {
                                // Without a price, the token is built from metadata, with the
                                // symbol falling back to the name. With neither, or on any
                                // exception, the mint is dropped.
                                val meta = metadataMap[mint]
                                if (meta != null) MarketToken(
                                    mint = mint,
                                    name = meta.name,
                                    symbol = meta.symbol.ifEmpty { meta.name },
                                    logoUri = meta.logoUri
                                ) else null
                            }
                        } catch (_: Exception) { null }
                    }
                }
            }
            // awaitAll keeps group order, and the surrounding coroutineScope waits for every group
            // before continuing.
            jobs.awaitAll().flatten()
        }
        // Filtering against the current set drops mints removed while prices were loading; the
        // result is sorted by symbol.
        _favouriteTokens.value = enrichWithMetadata(tokens).filter { it.mint in _favouriteMints.value }.sortedBy { it.symbol }
    }

    /**
     * Writes the set as a JSON array under the wallet's key; apply() updates the preferences in
     * memory at once and writes to disk in the background.
     */
    fun saveFavourites(mints: Set<String>, walletAddress: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString("favourites_$walletAddress", json.encodeToString(ListSerializer(String.serializer()), mints.toList())).apply()
    }

    fun toggleFavourite(mint: String, walletAddress: String) {
        // Removal updates the set, the shown list and storage right away, without a network call.
        if (_favouriteMints.value.contains(mint)) {
            _favouriteMints.value = _favouriteMints.value - mint
            _favouriteTokens.value = _favouriteTokens.value.filter { it.mint != mint }
            saveFavourites(_favouriteMints.value, walletAddress)
        } else {
            // Adding persists first, then rebuilds the whole favourite list in the shared scope,
            // because the new mint needs price data.
            _favouriteMints.value = _favouriteMints.value + mint
            saveFavourites(_favouriteMints.value, walletAddress)
            scope.launch { loadFavouriteTokens() }
        }
    }

    /**
     * Loads the ranked lists and keeps the shown list current: reloaded on each announcement on the
     * market-updates channel, and by the polling loop. A second call while running does nothing.
     */
    fun start() {
        // All five coroutines run in the shared scope. Only the update collector and the polling
        // loop keep handles, so stop cancels those two and not the three step launches.
        if (tokenJob != null) return
        scope.launch { connectStep(this@MarketRepository) }
        scope.launch { stopStep(this@MarketRepository) }
        scope.launch { startStep(this@MarketRepository) }
        tokenJob = scope.launch { MarketUpdatesCollector(this@MarketRepository).collectUpdates() }
        priceJob = scope.launch { pollingLoop(this@MarketRepository) }
    }

    fun stop() {
        // Each handle is cleared so that a later start passes its guard and launches again.
        priceJob?.cancel(); priceJob = null
        tokenJob?.cancel(); tokenJob = null
        realtimeChannel?.let {
            // The field is cleared before the asynchronous unsubscribe is launched, so other code
            // no longer sees the channel while it closes.
            realtimeChannel = null
            scope.launch { it.unsubscribe() }
        }
    }


    // Reloads the list shown on the current market tab
    suspend fun refresh() {
        // Unlike the load methods, these branches ignore the loading flags and errorMessage, and a
        // failure leaves the previous list in place.
        when (currentTab.value) {
            // With no favourites the list is left untouched rather than cleared.
            MarketTab.FAVOURITES -> if (_favouriteMints.value.isNotEmpty()) {
                loadFavouriteTokens()
            }
            MarketTab.TRENDING -> try {
                _trendingTokens.value = fetchTrendingTokens(_trendingTimeFrame.value)
            } catch (_: Exception) {
            }

            MarketTab.TOP_TRADED -> try {
                _topTradedTokens.value = fetchRankedTokens("toptraded_tokens", _topTradedTimeFrame.value)
            } catch (_: Exception) {
            }

            MarketTab.TOP_ORGANIC -> try {
                _topOrganicTokens.value = fetchRankedTokens("toporganic_tokens", _topOrganicTimeFrame.value)
            } catch (_: Exception) {
            }

            MarketTab.RECENT -> try {
                _recentTokens.value = fetchRecentTokens()
            } catch (_: Exception) {
            }

            MarketTab.GRADUATED -> try {
                _graduatedTokens.value = fetchGraduatedTokens()
            } catch (_: Exception) {
            }


            // Majors and stocks are fetched again here even when already loaded, bypassing the
            // cache check in loadMajors and loadStocks.
            MarketTab.MAJORS -> try {
                _majorTokens.value = fetchStaticTokens("majors")
            } catch (_: Exception) {
            }

            MarketTab.STOCKS -> try {
                _stockTokens.value = fetchStaticTokens("stocks")
            } catch (_: Exception) {
            }
        }
    }
}
