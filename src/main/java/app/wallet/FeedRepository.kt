/*
 * Holds the trading feed's state: new-pair and graduated-token lists read from Supabase tables,
 * loading and connection flags, and the socket, client, channel and job handles that this
 * package's feed functions set and clear. startFeed calls fetchNewPairs, fetchGraduatedTokens and
 * connect in that order, so graduated marks land on freshly fetched pairs. Background work runs on
 * an IO scope with a SupervisorJob, so one failing child does not cancel the rest.
 */
package app.wallet

import C1.get
import app.supabase.SupabaseHolder
import app.trade.model.PumpToken
import com.sydario.wallet.data.model.GraduatedTokenRow
import com.sydario.wallet.data.model.NewPairRow
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

/**
 * Keeps new-pair and graduated-token lists from Supabase, plus PumpPortal's websocket (the
 * pumpportal_url setting when it is set, else [feedUrl]) whose failure schedules stopFeed, which
 * reconnects.
 */
class FeedRepository(internal val supabaseProvider: SupabaseHolder, private val settings: TokenRepository) {

    internal val json: Json = Json { ignoreUnknownKeys = true }
    internal val pairsState = MutableStateFlow<List<PumpToken>>(emptyList())
    @JvmField internal val pairs = this.pairsState.asStateFlow()

    private val graduatedTokensState = MutableStateFlow<List<PumpToken>>(emptyList())
    internal val graduatedTokens = this.graduatedTokensState.asStateFlow()

    @JvmField internal val connectedState = MutableStateFlow(false)
    @JvmField internal val connected = this.connectedState.asStateFlow()

    private val newPairsLoadingState = MutableStateFlow(true)
    internal val newPairsLoading = this.newPairsLoadingState.asStateFlow()
    @JvmField internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Mints of the last successfully fetched new pairs, rebuilt on each successful fetch.
     */
    internal val newPairKeys = mutableSetOf<String>()
    /**
     * Mints from the latest graduated fetch only; it is cleared before being refilled.
     */
    internal val graduatedMints = mutableSetOf<String>()
    internal val maxPairs = 500
    private val feedUrl = "wss://pumpportal.fun/api/data"
    /**
     * A non-null socket makes connect return early; stopFeed clears it and client before
     * reconnecting.
     */
    internal var socket: WebSocket? = null
    internal var client: OkHttpClient? = null
    internal var channel: RealtimeChannel? = null
    @JvmField internal var job: kotlinx.coroutines.Job? = null

    fun connect() {
        if (this.socket != null) return
        // Pings every 30 seconds keep the link alive, and a zero read timeout lets a quiet stream
        // stay open indefinitely.
        val httpClient = OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
        this.client = httpClient
        // Waits for the first DataStore snapshot; a missing or blank stored URL falls back to
        // feedUrl.
        val url = runBlocking { settings.dataStoreHolder.data.first().get<String>(URL_KEY) }.orEmpty().ifBlank { feedUrl }
        val request = Request.Builder().url(url).build()
        this.socket = httpClient.newWebSocket(request, FeedSocketListener(this))
    }

    suspend fun fetchNewPairs() {
        this.newPairsLoadingState.value = true
        try {
            val table = "new_pairs"
            // Takes the 200 newest rows by created_at and maps each one through toPairInfo.
            val tokens =
                this.supabaseProvider.client.from(table).select(Columns.ALL) {
                    order(column = "created_at", order = Order.DESCENDING)
                    limit(count = 200L)
                }.decodeAs<List<NewPairRow>>().map { row -> row.toPairInfo() }
            this.pairsState.value = tokens
            this.newPairKeys.clear()
            this.newPairKeys.addAll(tokens.map { token -> token.mint })
        } catch (e: Exception) {
        }
        // Cleared after success or failure; a failed fetch leaves the previous pairs and keys in
        // place.
        this.newPairsLoadingState.value = false
    }

    internal suspend fun fetchGraduatedTokens() {
        val rows = try {
            val table = "graduated_tokens"
            this.supabaseProvider.client.from(table).select(Columns.ALL) {
                order(column = "first_pool_created_at", order = Order.DESCENDING)
                // Only the 50 most recent graduations by first_pool_created_at are read, and a
                // failed fetch returns before any state changes.
                limit(count = 50L)
            }.decodeAs<List<GraduatedTokenRow>>()
        } catch (e: Exception) {
            return
        }
        try {
            this.graduatedMints.clear()
            this.graduatedMints.addAll(rows.map { row -> row.mint })
            this.graduatedTokensState.value = rows.map { row -> row.toTokenInfo() }
            // Mark already loaded pairs whose mint has graduated
            val mapped = this.pairsState.value.map { token ->
                if (this.graduatedMints.contains(token.mint) && !token.isGraduated) {
                    PumpToken.copyAsGraduated(token)
                } else {
                    token
                }
            }
            this.pairsState.value = mapped
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * The DataStore key that connect reads the feed URL from.
         */
        @JvmField val URL_KEY = C1.f("pumpportal_url")
    }
}
