/*
 * Builds a wallet's portfolio, token metadata, recent transaction list and per-mint trade
 * statistics, and publishes each as a StateFlow. refreshPortfolio reads the wallet's token
 * accounts over RPC, prices them and fills holdings and the total value. refreshHoldings combines
 * stored trades with those holdings to compute per-mint totals and closed positions, and
 * syncWallet loads stored trades into trades. refreshTransactions fetches the newest signatures
 * and their parsed transactions, matches them against trades and classifies each entry. Token
 * names and logos come from a shared metadata cache and fall back to the built-in icon and name
 * tables. Closed positions and trade matching use whatever holdings, trades and tokenInfo hold
 * when those later calls run, so refreshPortfolio and syncWallet need to run first.
 */
package app.wallet

import app.storage.TradeStorage
import app.supabase.RpcClient
import app.trade.model.ClosedPosition
import app.trade.model.SyncProgress
import app.trade.model.TokenHolding
import app.trade.model.TokenInfo
import app.trade.model.TradeTotals
import app.trade.model.TransactionItem
import app.trade.model.TransactionLine
import app.trade.model.TransactionStatus
import app.trade.model.TransactionType
import com.sydario.wallet.data.model.Trade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

/**
 * Each private flow is replaced with a new list or map by the refresh methods and is never changed
 * in place, so observers always see a complete snapshot.
 */
class TransactionHistoryRepository(
    private val rpcClient: RpcClient,
    private val tradeFileStore: TradeStorage,
    private val jupiterApi: JupiterApi
) {

    /**
     * refreshPortfolio sets this on entry and checks it again before publishing, so a slower
     * refresh for an earlier address drops its results instead of overwriting a newer wallet's
     * portfolio.
     */
    var currentAddress: String? = null
    private val json: Json = Json { ignoreUnknownKeys = true }
    private val httpClient: OkHttpClient = OkHttpClient()
    private val jsonMediaType: MediaType = "application/json".toMediaType()

    /**
     * Sorted by USD value, highest first; refreshHoldings reads it to decide which traded mints
     * are still held.
     */
    private val _holdings = MutableStateFlow<List<TokenHolding>>(emptyList())
    val holdings: StateFlow<List<TokenHolding>> = _holdings.asStateFlow()

    private val _totalValue = MutableStateFlow(0.0)
    val totalValue: StateFlow<Double> = _totalValue.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _syncProgress = MutableStateFlow(SyncProgress.INITIAL)
    val syncProgress: StateFlow<SyncProgress> = _syncProgress.asStateFlow()

    private val _trades = MutableStateFlow<List<Trade>>(emptyList())
    val trades: StateFlow<List<Trade>> = _trades.asStateFlow()

    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing.asStateFlow()

    /**
     * Filled by refreshPortfolio with each held mint's change24h figure where the price source
     * supplies one; mints without that figure are absent from the map.
     */
    private val _tokenValues = MutableStateFlow<Map<String, Double>>(emptyMap())
    val tokenValues: StateFlow<Map<String, Double>> = _tokenValues.asStateFlow()

    /**
     * Per-mint totals of stored trades, keyed by mint; recomputed from scratch on each
     * refreshHoldings call.
     */
    private val _tokenStats = MutableStateFlow<Map<String, TradeTotals>>(emptyMap())
    val tokenStats: StateFlow<Map<String, TradeTotals>> = _tokenStats.asStateFlow()

    /**
     * Positions in mints that were traded but are not in holdings, ordered by most recent trade
     * first.
     */
    private val _tokenSummaries = MutableStateFlow<List<ClosedPosition>>(emptyList())
    val tokenSummaries: StateFlow<List<ClosedPosition>> = _tokenSummaries.asStateFlow()

    /**
     * refreshTransactions adds entries to this map for mints it is missing, while refreshHoldings
     * replaces the whole map, dropping mints that only refreshTransactions had added until it runs
     * again.
     */
    private val _tokenInfo = MutableStateFlow<Map<String, TokenInfo>>(emptyMap())
    val tokenInfo: StateFlow<Map<String, TokenInfo>> = _tokenInfo.asStateFlow()

    private val _transactions = MutableStateFlow<List<TransactionItem>>(emptyList())
    val transactions: StateFlow<List<TransactionItem>> = _transactions.asStateFlow()

    private val _transactionsLoading = MutableStateFlow(false)
    val transactionsLoading: StateFlow<Boolean> = _transactionsLoading.asStateFlow()

    /**
     * Shared by every metadata lookup for the lifetime of the repository; entries are never
     * evicted, and the concurrent map allows parallel refreshes to read and write it.
     */
    private val metadataCache = ConcurrentHashMap<String, AssetMeta>()

    /**
     * Queries the accounts owned by [owner] under one token program and keeps mint, raw amount and
     * decimals for each. Any entry that lacks the parsed info object or one of those three fields
     * is dropped rather than failing the call.
     */
    private suspend fun fetchTokenAccounts(owner: String, programId: String): List<ParsedTokenAccount> {
        val params = JsonArray(listOf(
            JsonPrimitive(owner),
            buildJsonObject { put("programId", programId) },
            buildJsonObject { put("encoding", "jsonParsed") }
        ))
        val response = rpcClient.call("getTokenAccountsByOwner", params)
        // A result with no value field yields no accounts rather than an error.
        val accounts = rpcClient.extractResult(response).jsonObject["value"] ?: return emptyList()

        return accounts.jsonArray.mapNotNull { accountJson ->
            val info = accountJson.jsonObject["account"]?.jsonObject
                ?.get("data")?.jsonObject
                ?.get("parsed")?.jsonObject
                ?.get("info")?.jsonObject ?: return@mapNotNull null
            val mint = info["mint"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            val tokenAmount = info["tokenAmount"]?.jsonObject ?: return@mapNotNull null
            // The raw amount arrives as a decimal string; a value that does not fit in a Long
            // makes toLongOrNull return null, which drops the account.
            val amount = tokenAmount["amount"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: return@mapNotNull null
            val decimals = tokenAmount["decimals"]?.jsonPrimitive?.intOrNull ?: return@mapNotNull null
            ParsedTokenAccount(mint, amount, decimals)
        }
    }

    /** USD prices of [mints] from Jupiter; mints it has no price for are left out. */
    suspend fun fetchTokenBalances(mints: List<String>): Map<String, TokenPrice> =
        jupiterApi.fetchUsdPrices(mints).mapValues { (_, usd) -> TokenPrice(usd, null) }

    /**
     * Returns name, symbol and logo per mint, asking the RPC node only for mints not already
     * cached. On an empty input no request is made.
     */
    suspend fun fetchTokenMetadata(mints: List<String>): Map<String, AssetMeta> {
        if (mints.isEmpty()) return emptyMap()
        // Cached and uncached lists are computed separately; a mint cached by a parallel call
        // between the two lines can appear in both, and the fetched value then overwrites the
        // cached one in the result.
        val uncached = mints.filter { metadataCache[it] == null }
        val cached = mints.mapNotNull { mint -> metadataCache[mint]?.let { mint to it } }.toMap()
        if (uncached.isEmpty()) return cached

        // The batch request runs on the IO dispatcher; the result map starts with the cached
        // entries so they come first in iteration order.
        return withContext(Dispatchers.IO) {
            val result = LinkedHashMap<String, AssetMeta>(cached)
            val params = JsonArray(listOf(
                buildJsonObject { put("ids", JsonArray(uncached.map { JsonPrimitive(it) })) }
            ))
            val response = rpcClient.call("getAssetBatch", params)
            for (asset in rpcClient.extractResult(response).jsonArray) {
                val assetObj = asset.jsonObject
                // Assets without an id cannot be matched to a mint and are skipped; mints that the
                // node does not return are left out of both the result and the cache, so they are
                // requested again on the next call.
                val id = assetObj["id"]?.jsonPrimitive?.contentOrNull ?: continue
                val contentObj = assetObj["content"]?.jsonObject
                val metadataObj = contentObj?.get("metadata")?.jsonObject
                val linksObj = contentObj?.get("links")?.jsonObject
                // Missing name, symbol or image fields become empty strings, and the entry is
                // still cached, so callers get an AssetMeta with blank fields rather than null for
                // such mints.
                val meta = AssetMeta(
                    metadataObj?.get("name")?.jsonPrimitive?.contentOrNull ?: "",
                    metadataObj?.get("symbol")?.jsonPrimitive?.contentOrNull ?: "",
                    linksObj?.get("image")?.jsonPrimitive?.contentOrNull ?: ""
                )
                metadataCache[id] = meta
                result[id] = meta
            }
            result
        }
    }

    /**
     * Rebuilds transactions from the 20 newest signatures of [address]: fetches each parsed
     * transaction, fills missing token names, then classifies each signature. Any exception leaves
     * the previous list in place, and the loading flag is cleared either way.
     */
    suspend fun refreshTransactions(address: String) {
        if (address.isEmpty()) return
        _transactionsLoading.value = true

        try {
            val params = JsonArray(listOf(
                JsonPrimitive(address),
                buildJsonObject { put("limit", 20) }
            ))
            val response = rpcClient.call("getSignaturesForAddress", params)
            val signatureInfos = rpcClient.extractResult(response).jsonArray.map { it.jsonObject }
            val signatures = signatureInfos.mapNotNull { it["signature"]?.jsonPrimitive?.contentOrNull }

            // This return leaves the function before the final flag reset, so the loading flag has
            // to be cleared here as well.
            if (signatures.isEmpty()) {
                _transactions.value = emptyList()
                _transactionsLoading.value = false
                return
            }

            // Transactions are requested one at a time, one call per signature; a null or
            // non-object result is skipped, and that signature is still listed later with no token
            // lines and zero SOL change.
            val transactionsBySignature: Map<String, JsonObject> = withContext(Dispatchers.IO) {
                val result = LinkedHashMap<String, JsonObject>()
                for (signature in signatures) {
                    val txParams = JsonArray(listOf(
                        JsonPrimitive(signature),
                        buildJsonObject {
                            put("encoding", "jsonParsed")
                            // Without this option the node rejects version-0 transactions instead
                            // of returning them.
                            put("maxSupportedTransactionVersion", 0)
                        }
                    ))
                    val tx = rpcClient.extractResult(rpcClient.call("getTransaction", txParams)) as? JsonObject
                        ?: continue
                    result[signature] = tx
                }
                result
            }

            // Load metadata only for mints that are not known yet
            val mints = LinkedHashSet<String>()
            for ((_, tx) in transactionsBySignature) {
                for (transfer in tokenBalanceChanges(address, tx)) {
                    mints.add(transfer.mint)
                }
            }
            // Works on a copy of tokenInfo and publishes it only when new mints were resolved, so
            // names already known are not fetched again.
            val tokenInfos = _tokenInfo.value.toMutableMap()
            val missingMints = mints - tokenInfos.keys
            if (missingMints.isNotEmpty()) {
                // A metadata failure is swallowed so the list can still be built; unresolved mints
                // then show the shortened-mint name and "???".
                val metadata = try {
                    fetchTokenMetadata(missingMints.toList())
                } catch (e: Exception) {
                    emptyMap()
                }
                for ((mint, meta) in metadata) {
                    var logoUrl = meta.logoUri
                    if (logoUrl.isEmpty()) {
                        logoUrl = PUBLIC_TOKEN_ICONS[mint] ?: ""
                    }
                    tokenInfos[mint] = TokenInfo(meta.name, meta.symbol, logoUrl)
                }
                _tokenInfo.value = tokenInfos
            }

            // Stored trades with a signature are indexed so a wallet trade recorded by the app can
            // override the heuristic classification below; only trades currently in the trades
            // flow, as loaded by syncWallet, are matched.
            val tradesBySignature = _trades.value.filter { it.signature.isNotEmpty() }.associateBy { it.signature }
            val items = ArrayList<TransactionItem>()
            for (info in signatureInfos) {
                val signature = info["signature"]?.jsonPrimitive?.contentOrNull ?: continue
                val blockTime = info["blockTime"]?.jsonPrimitive?.longOrNull
                val err = info["err"]
                // The err field is absent or JSON null for a successful transaction; any other
                // value, even an object, marks it failed.
                val failed = err != null && err != JsonNull
                // blockTime is in seconds; it is converted to milliseconds and stays null when the
                // node reports none.
                val timestamp = blockTime?.let { it * 1000L }
                val tx = transactionsBySignature[signature]
                val transfers = if (tx != null) tokenBalanceChanges(address, tx) else emptyList()
                val solChange = if (tx != null) solBalanceChange(address, tx) else SolBalanceChange(0.0, 0.0)

                val lines = ArrayList<TransactionLine>(transfers.size)
                for (transfer in transfers) {
                    val tokenInfo = tokenInfos[transfer.mint]
                    var logoUrl = tokenInfo?.logoUrl ?: ""
                    if (logoUrl.isEmpty()) {
                        logoUrl = PUBLIC_TOKEN_ICONS[transfer.mint] ?: ""
                    }
                    lines.add(TransactionLine(
                        transfer.mint,
                        tokenInfo?.name ?: (transfer.mint.take(6) + "..."),
                        tokenInfo?.symbol ?: "???",
                        toIconUrl(logoUrl, transfer.mint),
                        transfer.absAmount,
                        transfer.direction
                    ))
                }

                // A matching stored trade decides type, title, mint and SOL amount directly;
                // otherwise the token lines and SOL change decide them.
                val trade = tradesBySignature[signature]
                val type: TransactionType
                val title: String
                val mint: String?
                val solAmount: Double?
                if (trade == null) {
                    val received = lines.filter { it.direction == TransactionStatus.RECEIVED }
                    val sent = lines.filter { it.direction == TransactionStatus.SENT }
                    // SOL movement without the network fee
                    val netSol = solChange.change + solChange.fee
                    // Cases are tried in order, so a transaction that both sends and receives
                    // tokens is always a swap regardless of SOL. Example: receiving a token while
                    // the balance change is -1.000005 SOL with a 0.000005 fee gives netSol -1.0,
                    // which is below -0.0001, so it becomes "Buy" with solAmount 1.0.
                    when {
                        received.isNotEmpty() && sent.isNotEmpty() -> {
                            type = TransactionType.SWAP
                            title = "Swap " + sent.first().symbol + " \u2192 " + received.first().symbol
                            mint = received.first().mint
                            solAmount = null
                        }
                        // The 0.0001 SOL margin keeps rent or rounding movements alongside a token
                        // transfer from turning a plain receive or send into a buy or sell.
                        received.isNotEmpty() && netSol < -0.0001 -> {
                            type = TransactionType.BUY
                            title = "Buy " + received.first().symbol
                            mint = received.first().mint
                            solAmount = kotlin.math.abs(netSol)
                        }
                        sent.isNotEmpty() && netSol > 0.0001 -> {
                            type = TransactionType.SELL
                            title = "Sell " + sent.first().symbol
                            mint = sent.first().mint
                            solAmount = netSol
                        }
                        received.isNotEmpty() -> {
                            type = TransactionType.RECEIVE
                            title = "Received " + received.first().symbol
                            mint = received.first().mint
                            solAmount = null
                        }
                        sent.isNotEmpty() -> {
                            type = TransactionType.SEND
                            title = "Sent " + sent.first().symbol
                            mint = sent.first().mint
                            solAmount = null
                        }
                        // Reached only when no token moved; a SOL-only change above the margin is
                        // shown as a SOL transfer in its direction.
                        kotlin.math.abs(netSol) > 0.0001 -> {
                            if (netSol > 0.0) {
                                type = TransactionType.RECEIVE
                                title = "Received SOL"
                            } else {
                                type = TransactionType.SEND
                                title = "Sent SOL"
                            }
                            mint = null
                            solAmount = kotlin.math.abs(netSol)
                        }
                        else -> {
                            // Nothing moved beyond the thresholds, so the title comes from the
                            // programs the transaction called, or falls back to UNKNOWN and
                            // "Transaction".
                            val detected = if (tx != null) detectTransactionType(tx) else null
                            type = detected?.first ?: TransactionType.UNKNOWN
                            title = detected?.second ?: "Transaction"
                            mint = null
                            solAmount = null
                        }
                    }
                } else {
                    // For recorded trades the symbol comes from tokenInfo and falls back to the
                    // shortened mint, not to "???".
                    type = if (trade.isBuy()) TransactionType.BUY else TransactionType.SELL
                    val tradeInfo = tokenInfos[trade.mint]
                    val verb = if (trade.isBuy()) "Buy" else "Sell"
                    val symbol = tradeInfo?.symbol ?: (trade.mint.take(6) + "...")
                    title = "$verb $symbol"
                    mint = trade.mint
                    solAmount = trade.amountSol
                }
                // Only recorded trades carry this amount; every other entry has null here.
                val tokenAmount = trade?.amountUsd

                items.add(TransactionItem(
                    signature,
                    timestamp,
                    failed,
                    type,
                    title,
                    mint,
                    solAmount,
                    tokenAmount,
                    lines,
                    solChange.change,
                    solChange.fee
                ))
            }
            // Entries keep the order of the signature list returned by the node.
            _transactions.value = items
        } catch (e: Exception) {
            // On failure the previous transaction list stays in place
        }
        // Runs after both success and caught failure; only the early return above bypasses it.
        _transactionsLoading.value = false
    }

    /**
     * Recomputes per-mint trade totals from stored trades, builds closed positions for traded
     * mints absent from holdings, and then replaces tokenInfo with names from closed positions,
     * holdings and the built-in table.
     */
    suspend fun refreshHoldings(address: String) {
        val trades = tradeFileStore.loadTrades(address)
        val tradesByMint = trades.groupBy { it.mint }
        val totals = LinkedHashMap<String, TradeTotals>()
        val tokenInfos = LinkedHashMap<String, TokenInfo>()
        for ((mint, mintTrades) in tradesByMint) {
            var buySol = 0.0
            var sellSol = 0.0
            var buyTokens = 0.0
            var sellTokens = 0.0
            for (trade in mintTrades) {
                if (trade.isBuy()) {
                    buySol += trade.amountSol
                    // Each trade's amountUsd is summed into buyTokens and sellTokens, which
                    // TradeTotals then exposes as buyUsd and sellUsd.
                    buyTokens += trade.amountUsd
                } else {
                    sellSol += trade.amountSol
                    sellTokens += trade.amountUsd
                }
            }
            totals[mint] = TradeTotals(buySol, sellSol, buyTokens, sellTokens)
        }
        _tokenStats.value = totals

        // Traded mints that are no longer held
        val heldMints = _holdings.value.mapNotNull { it.mint }.toSet()
        // Depends on holdings from an earlier refreshPortfolio; if holdings is still empty, every
        // traded mint counts as closed.
        val closedMints = tradesByMint.keys - heldMints
        if (closedMints.isEmpty()) {
            _tokenSummaries.value = emptyList()
        } else {
            // Metadata is fetched only for closed mints; a failure falls back to the shortened
            // mint name, "???" and the built-in icon table.
            val metadata = try {
                fetchTokenMetadata(closedMints.toList())
            } catch (e: Exception) {
                emptyMap()
            }
            val summaries = ArrayList<ClosedPosition>()
            for (mint in closedMints) {
                val mintTrades = tradesByMint[mint] ?: continue
                val total = totals[mint] ?: continue
                val meta = metadata[mint]
                var logoUrl = meta?.logoUri ?: ""
                if (logoUrl.isEmpty()) {
                    logoUrl = PUBLIC_TOKEN_ICONS[mint] ?: ""
                }
                val iconUrl = toIconUrl(logoUrl, mint)
                // A cached AssetMeta with a blank name keeps the blank name, because the fallback
                // applies only when no metadata exists for the mint.
                val name = meta?.name ?: (mint.take(6) + "...")
                val symbol = meta?.symbol ?: "???"
                tokenInfos[mint] = TokenInfo(name, symbol, iconUrl)
                // Realized result in SOL: buying for 2.0 and selling for 2.5 gives 0.5. pnlTokens
                // is the same difference in USD.
                val pnlSol = total.sellSol - total.buySol
                val pnlTokens = total.sellUsd - total.buyUsd
                val lastTradeTime = mintTrades.maxOfOrNull { it.createdAt }
                summaries.add(ClosedPosition(
                    mint,
                    name,
                    symbol,
                    iconUrl,
                    total.buySol,
                    total.sellSol,
                    total.buyUsd,
                    total.sellUsd,
                    pnlSol,
                    pnlTokens,
                    mintTrades.size,
                    lastTradeTime
                ))
            }
            // lastTradeDate comes from the newest createdAt among the mint's trades, so recently
            // traded positions come first.
            _tokenSummaries.value = summaries.sortedByDescending { it.lastTradeDate }
        }

        // Holdings are written after closed positions, and holdings without a mint are skipped.
        for (holding in _holdings.value) {
            tokenInfos[holding.mint ?: continue] = TokenInfo(holding.name, holding.symbol ?: "???", holding.logoUri)
        }
        // The built-in names only fill mints that have an icon entry and are still missing after
        // the steps above.
        for ((mint, logoUrl) in PUBLIC_TOKEN_ICONS) {
            if (tokenInfos[mint] == null) {
                val known = PUBLIC_KNOWN_TOKENS[mint]
                if (known != null) {
                    tokenInfos[mint] = TokenInfo(known.first, known.second, logoUrl)
                }
            }
        }
        // Replaces tokenInfo as a whole, so only mints from these three sources remain in it.
        _tokenInfo.value = tokenInfos
    }

    /**
     * Loads the wallet's token accounts from both token programs, prices them and publishes
     * holdings, the 24h change map and the total value in USD. [solBalance] and [usdPrice] are
     * supplied by the caller, and native SOL adds solBalance times usdPrice to the total.
     */
    suspend fun refreshPortfolio(address: String, solBalance: Double, usdPrice: Double) {
        if (address.isEmpty()) return
        currentAddress = address
        _loading.value = true

        try {
            // Both program queries run concurrently inside coroutineScope; if either throws, the
            // other is cancelled and the exception reaches the catch below, keeping the previous
            // portfolio.
            val accounts = coroutineScope {
                val splAccounts = async { fetchTokenAccounts(address, "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA") }
                val token2022Accounts = async { fetchTokenAccounts(address, "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb") }
                splAccounts.await() + token2022Accounts.await()
            }
            // Zero-balance accounts are dropped; several accounts for the same mint each become
            // their own holding.
            val nonEmptyAccounts = accounts.filter { it.balance > 0L }
            if (nonEmptyAccounts.isEmpty()) {
                // A newer refresh for another address has taken over
                if (currentAddress != address) return
                _holdings.value = emptyList()
                // With no tokens held, the total is only the SOL value, for example 2.0 SOL at
                // 150.0 USD gives 300.0.
                _totalValue.value = solBalance * usdPrice
                _loading.value = false
                return
            }

            val mints = nonEmptyAccounts.map { it.mint }
            // Prices and metadata are fetched in parallel for the same mint list; a failure of
            // either aborts the whole refresh.
            val (prices, metadata) = coroutineScope {
                val pricesRequest = async { fetchTokenBalances(mints) }
                val metadataRequest = async { fetchTokenMetadata(mints) }
                pricesRequest.await() to metadataRequest.await()
            }

            val holdings = ArrayList<TokenHolding>()
            val priceChanges = LinkedHashMap<String, Double>()
            for (account in nonEmptyAccounts) {
                val mint = account.mint
                val price = prices[mint]
                val tokenPrice = price?.price ?: 0.0
                // The raw integer is scaled by decimals: a balance of 2_500_000 with 6 decimals is
                // 2.5 tokens, and at a price of 0.4 its value is 1.0 USD. Mints without a price
                // count as 0.0 in value.
                val amount = account.balance / 10.0.pow(account.decimals)
                val value = amount * tokenPrice
                val meta = metadata[mint]
                var logoUrl = meta?.logoUri ?: ""
                if (logoUrl.isEmpty()) {
                    logoUrl = PUBLIC_TOKEN_ICONS[mint] ?: ""
                }
                val iconUrl = toIconUrl(logoUrl, mint)
                holdings.add(TokenHolding(
                    account.mint,
                    meta?.name ?: (account.mint.take(6) + "..."),
                    meta?.symbol ?: "???",
                    iconUrl,
                    amount,
                    account.decimals,
                    tokenPrice,
                    value
                ))
                // Only mints whose price entry carries a 24h change get a key here.
                price?.change24h?.let { priceChanges[mint] = it.toDouble() }
            }

            // A newer refresh for another address has taken over
            if (currentAddress != address) {
                return
            }
            // Publishing happens only after the address check above, so a stale refresh never
            // reaches these flows.
            _holdings.value = holdings.sortedByDescending { it.valueUsd }
            _tokenValues.value = priceChanges
            // Example: 2.0 SOL at 150.0 USD plus token holdings worth 45.5 gives a total of 345.5.
            _totalValue.value = solBalance * usdPrice + holdings.sumOf { it.valueUsd }
        } catch (e: Exception) {
            // Keep the previous portfolio on failure
        }
        // A stale refresh leaves the loading flag to the newer refresh that now owns it.
        if (currentAddress == address) {
            _loading.value = false
        }
    }

    /**
     * Reads stored trades for [walletAddress] and runs synchronously on the caller's thread; the
     * syncing flag is set and cleared inside this call.
     */
    fun syncWallet(walletAddress: String) {
        _syncing.value = true
        val trades = tradeFileStore.loadTrades(walletAddress)
        _syncProgress.value = SyncProgress(trades.size)
        // Only the first 20 stored trades are exposed, and refreshTransactions matches signatures
        // against these alone.
        _trades.value = trades.take(20)
        _syncing.value = false
    }

    companion object {
        /**
         * Fallback logo per mint, used when metadata has no image; refreshHoldings also uses its
         * keys to decide which built-in names to add.
         */
        val PUBLIC_TOKEN_ICONS: Map<String, String> = mapOf(
            "So11111111111111111111111111111111" to "asset:SolanaLogo",
            "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v" to "https://raw.githubusercontent.com/solana-labs/token-list/main/assets/mainnet/EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v/logo.png",
            "Es9vMFrzaCERmJfrF4H2FYD4KCoNkY11McCe8BenwNYB" to "https://raw.githubusercontent.com/solana-labs/token-list/main/assets/mainnet/Es9vMFrzaCERmJfrF4H2FYD4KCoNkY11McCe8BenwNYB/logo.svg",
            "DezXAZ8z7PnrnRJjz3wXBoRgixCa6xjnB7YaB1pPB263" to "https://arweave.net/hQiPZOsRZXGXBJd_82PhVdlM_hACsT_q6wqwf5cSY7I",
            "JUPyiwrYJFskUPiHa7hkeR8VUtAeFoSYbKedZNsDvCN" to "https://static.jup.ag/jup/icon.png",
            "EKpQGSJtjMFqKZ9KQanSqYXRcF8fBopzLHYxdM65zcjm" to "https://dd.dexscreener.com/ds-data/tokens/solana/EKpQGSJtjMFqKZ9KQanSqYXRcF8fBopzLHYxdM65zcjm.png",
            "HZ1JovNiVvGrGNiiYvEozEVgZ58xaU3RKwX8eACQBCt3" to "https://raw.githubusercontent.com/solana-labs/token-list/main/assets/mainnet/HZ1JovNiVvGrGNiiYvEozEVgZ58xaU3RKwX8eACQBCt3/logo.png",
            "4k3Dyjzvzp8eMZWUXbBCjEvwSkkk59S5iCNLY3QrkX6R" to "https://raw.githubusercontent.com/solana-labs/token-list/main/assets/mainnet/4k3Dyjzvzp8eMZWUXbBCjEvwSkkk59S5iCNLY3QrkX6R/logo.png"
        )

        /**
         * Display name and symbol for a few mints, read only by refreshHoldings for mints still
         * missing from tokenInfo.
         */
        val PUBLIC_KNOWN_TOKENS: Map<String, Pair<String, String>> = mapOf(
            "So11111111111111111111111111111111" to ("Solana" to "SOL"),
            "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v" to ("USD Coin" to "USDC"),
            "Es9vMFrzaCERmJfrF4H2FYD4KCoNkY11McCe8BenwNYB" to ("Tether" to "USDT")
        )

        // IPFS-hosted logos are replaced by the dexscreener image for the mint
        private fun toIconUrl(logoUrl: String, mint: String): String {
            // An empty URL is returned unchanged so callers keep showing no icon.
            if (logoUrl.isEmpty()) return logoUrl
            val isIpfs = Regex("^https?://.*/(ipfs|Qm|bafy|bafk)", RegexOption.IGNORE_CASE).containsMatchIn(logoUrl)
            return if (isIpfs) "https://dd.dexscreener.com/ds-data/tokens/solana/$mint.png" else logoUrl
        }

        /**
         * A present balances element must be a JSON array, otherwise jsonArray throws; each entry
         * is converted from lamports.
         */
        private fun parseSolBalances(balances: JsonElement?): List<Double> {
            if (balances == null) return emptyList()
            return balances.jsonArray.map { parseSolAmount(it) }
        }

        // Converts lamports to SOL
        private fun parseSolAmount(b: JsonElement?): Double {
            // Absent or null values count as zero rather than failing the transaction.
            if (b == null || b == JsonNull) return 0.0
            // Integers are read directly, and other numeric text is parsed as a double; for
            // example 5000 lamports becomes 0.000005 SOL.
            val value = b.jsonPrimitive.longOrNull?.toDouble()
                ?: b.jsonPrimitive.content.toDoubleOrNull()
                ?: 0.0
            return value / 1_000_000_000.0
        }

        /**
         * Finds the wallet's position in the account keys and subtracts its pre-balance from its
         * post-balance; the fee is reported separately and is not removed from the change.
         */
        private fun solBalanceChange(walletAddress: String, tx: JsonObject): SolBalanceChange {
            val meta = tx["meta"] ?: return SolBalanceChange(0.0, 0.0)
            val metaObj = meta.jsonObject
            val fee = parseSolAmount(metaObj["fee"])
            val preBalances = parseSolBalances(metaObj["preBalances"])
            val postBalances = parseSolBalances(metaObj["postBalances"])

            // A wallet that is not among the account keys has no index, and its SOL change is 0.
            val walletIndex = tx["transaction"]?.let { transaction ->
                val message = transaction.jsonObject["message"] ?: return@let 0
                // When the transaction, message or account keys are absent, index 0 is used, so
                // the first account's balances are read.
                val accountKeys = message.jsonObject["accountKeys"] ?: return@let 0
                accountKeys.jsonArray.indexOfFirst {
                    val pubkey = if (it is JsonObject) {
                        it["pubkey"]?.jsonPrimitive?.contentOrNull
                    } else {
                        it.jsonPrimitive.contentOrNull
                    }
                    pubkey == walletAddress
                }
            } ?: 0

            // An index outside either balance array reads as 0.0.
            val preBalance = preBalances.getOrElse(walletIndex) { 0.0 }
            val postBalance = postBalances.getOrElse(walletIndex) { 0.0 }
            // Example: pre 1.5 SOL and post 0.499995 SOL gives a change of -1.000005, which
            // refreshTransactions adds to the fee to get the net movement.
            val change = postBalance - preBalance

            return SolBalanceChange(change, fee)
        }

        /**
         * Sums the wallet's token balances per mint before and after the transaction and returns
         * one transfer per mint whose balance moved, with its absolute amount and direction.
         */
        private fun tokenBalanceChanges(walletAddress: String, tx: JsonObject): List<RawTransfer> {
            val meta = tx["meta"] ?: return emptyList()
            val metaObj = meta.jsonObject
            // A transaction missing either balance list yields no transfers at all.
            val pre = metaObj["preTokenBalances"] ?: return emptyList()
            val preArray = pre.jsonArray
            val post = metaObj["postTokenBalances"] ?: return emptyList()
            val postArray = post.jsonArray

            val preAmounts = mutableMapOf<String, Double>()
            for (element in preArray) {
                val balance = element.jsonObject
                val owner = balance["owner"]?.jsonPrimitive?.contentOrNull ?: continue
                if (owner != walletAddress) continue
                val mint = balance["mint"]?.jsonPrimitive?.contentOrNull ?: continue
                val uiTokenAmount = balance["uiTokenAmount"]?.jsonObject
                val value = parseUiAmount(uiTokenAmount)
                // Several token accounts of the wallet holding the same mint are added together,
                // so movements between them cancel out.
                preAmounts[mint] = (preAmounts[mint] ?: 0.0) + value
            }

            val postAmounts = mutableMapOf<String, Double>()
            for (element in postArray) {
                val balance = element.jsonObject
                val owner = balance["owner"]?.jsonPrimitive?.contentOrNull ?: continue
                if (owner != walletAddress) continue
                val mint = balance["mint"]?.jsonPrimitive?.contentOrNull ?: continue
                val uiTokenAmount = balance["uiTokenAmount"]?.jsonObject
                val value = parseUiAmount(uiTokenAmount)
                postAmounts[mint] = (postAmounts[mint] ?: 0.0) + value
            }

            // A mint present only after the transaction counts as received in full, and one
            // present only before counts as sent in full.
            val allMints = (preAmounts.keys + postAmounts.keys).toSet()
            return allMints.mapNotNull { mint ->
                val preVal = preAmounts[mint] ?: 0.0
                val postVal = postAmounts[mint] ?: 0.0
                val delta = postVal - preVal
                // Changes up to 0.000001 are treated as no movement. Example: pre 10.0 and post
                // 7.5 gives delta -2.5, so the transfer is SENT with amount 2.5.
                if (kotlin.math.abs(delta) <= 0.000001) {
                    null
                } else {
                    RawTransfer(mint, kotlin.math.abs(delta), if (delta > 0) TransactionStatus.RECEIVED else TransactionStatus.SENT)
                }
            }
        }

        /**
         * Collects every program ID from top-level and inner instructions and labels the
         * transaction by the first matching known program group; returns null when it only used
         * system, token or compute budget programs, or when the instruction list is absent.
         */
        private fun detectTransactionType(tx: JsonObject): Pair<TransactionType, String>? {
            val instructions = tx["transaction"]?.let { transaction ->
                val message = transaction.jsonObject["message"] ?: return null
                message.jsonObject["instructions"] ?: return null
            } ?: return null
            val instructionArray = instructions.jsonArray
            val innerInstructions = tx["meta"]?.let { meta ->
                meta.jsonObject["innerInstructions"]?.jsonArray
            }

            val programIds = mutableSetOf<String>()
            for (ix in instructionArray) {
                val obj = ix.jsonObject
                // Each instruction may name its program in either field, and instructions naming
                // neither are skipped.
                val pid = obj["programId"]?.jsonPrimitive?.contentOrNull
                    ?: obj["program"]?.jsonPrimitive?.contentOrNull
                    ?: continue
                programIds.add(pid)
            }

            // Inner instructions count too, so a swap reached through another program is still
            // labelled by the program it called.
            innerInstructions?.forEach { group ->
                val groupInstructions = group.jsonObject["instructions"]?.jsonArray ?: return@forEach
                for (ix in groupInstructions) {
                    val obj = ix.jsonObject
                    val pid = obj["programId"]?.jsonPrimitive?.contentOrNull
                        ?: obj["program"]?.jsonPrimitive?.contentOrNull
                        ?: continue
                    programIds.add(pid)
                }
            }

            val JUPITER_PROGRAMS = setOf(
                "JUP6LkbZbjS1jKKwapdHNy74zcZ3tLUZoi5QNyVTaV4",
                "JUP4Fb2cqiRUcaTHdrPC8h2gNsA2ETXiPDD33WcGuJB",
                "jupoNjAxXgZ4rjzxzPMP4oxduvQsQtZzyknqvzYNrNu"
            )
            val RAYDIUM_PROGRAMS = setOf(
                "675kPX9MHTjS2zt1qfr1NYHuzeLXfQM9H24wFSUt1Mp8",
                "CAMMCzo5YL8w4VFF8KVHrK22GGUsp5VTaW7grrKgrWqK",
                "CPMMoo8L3F4NbTegBCKVNunggL7H1ZpdTHKxQB5qKP1C"
            )
            val PUMP_FUN_PROGRAMS = setOf(
                "6EF8rrecthR5Dkzon8Nwu78hRvfCKubJ14M5uBEwF6P",
                "BSsB9PULgsQjCUFliL5X37nj6WtUvmfoyiCN3HDE0EbR"
            )
            val ORCA_PROGRAMS = setOf("whirLbMiicVdio4qvUfM5KAg6Ct8VwpYzGff3uctyCc")
            val STAKE_PROGRAMS = setOf("Stake11111111111111111111111111111111111111")

            // The checks run in this order, so a transaction calling programs from several groups
            // takes the label of the earliest group.
            if (programIds.any { it in JUPITER_PROGRAMS }) return TransactionType.SWAP to "Jupiter Swap"
            if (programIds.any { it in RAYDIUM_PROGRAMS }) return TransactionType.SWAP to "Raydium Swap"
            if (programIds.any { it in PUMP_FUN_PROGRAMS }) return TransactionType.SWAP to "Pump.fun Trade"
            if (programIds.any { it in ORCA_PROGRAMS }) return TransactionType.SWAP to "Orca Swap"
            if (programIds.any { it in STAKE_PROGRAMS }) return TransactionType.UNKNOWN to "Stake"

            // Programs other than compute budget, system and token programs
            val otherPrograms = programIds - setOf(
                "ComputeBudget111111111111111111111111111111",
                "11111111111111111111111111111111",
                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
                "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb"
            )
            // Plain system or token activity returns null, so the caller keeps the generic
            // "Transaction" title.
            if (otherPrograms.isEmpty() && programIds.contains("11111111111111111111111111111111")) {
                return null
            }
            if (otherPrograms.isEmpty() && (programIds.contains("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")
                        || programIds.contains("TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb"))
            ) {
                return null
            }
            // With several other programs, the pick follows the set's insertion order, which is
            // the order programs were first seen among the instructions.
            val program = otherPrograms.firstOrNull() ?: return null
            // The label keeps the program ID's first four and last four characters joined by
            // "...".
            val shortId = program.take(4) + "..." + program.takeLast(4)
            return TransactionType.UNKNOWN to "Program $shortId"
        }

        /**
         * Prefers the ready-scaled uiAmount; when it is missing or null, the raw amount is divided
         * by 10 to the power of decimals, for example "1500000" with 6 decimals gives 1.5.
         */
        private fun parseUiAmount(json: JsonObject?): Double {
            if (json == null) return 0.0
            val uiAmount = json["uiAmount"]
            if (uiAmount != null && uiAmount != JsonNull) {
                // A uiAmount that does not parse as a number falls through to the raw amount
                // instead of returning zero.
                val value = uiAmount.jsonPrimitive.content.toDoubleOrNull()
                if (value != null) return value
            }
            val amount = json["amount"]
            if (amount != null) {
                // An unparseable raw amount or missing decimals gives 0.0 for that balance.
                val rawValue = amount.jsonPrimitive.contentOrNull?.toDoubleOrNull() ?: return 0.0
                val decimals = json["decimals"]?.jsonPrimitive?.intOrNull ?: return 0.0
                return rawValue / 10.0.pow(decimals)
            }
            return 0.0
        }
    }
}
