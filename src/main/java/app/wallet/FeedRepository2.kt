/*
 * Holds up to 100 feed events, most recently updated first, and combines them with the current
 * filter mode to give a filtered view. run loads the events once and then starts two jobs in the
 * repository's own main-dispatcher scope: the interval refresh loop and a collector built from
 * this repository. cancelJobs stops both jobs and unsubscribes any stored realtime channel in the
 * background. The loading flag makes a refresh that overlaps another one return early instead of
 * waiting its turn.
 */
package app.wallet

import app.supabase.SupabaseHolder
import app.trade.model.FilterMode
import app.wallet.ui3.filterFeedEvents
import com.sydario.wallet.data.model.FeedEvent
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Repository for feed events.
 * Exposes feed events as a StateFlow.
 */
class FeedRepository2(
    internal val supabaseProvider: SupabaseHolder,
) {
    private val feedEventsState = MutableStateFlow<List<FeedEvent>>(emptyList())
    val feedEvents: StateFlow<List<FeedEvent>> = feedEventsState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    internal val filterMode = MutableStateFlow(FilterMode.ALL)
    val filterModeFlow: StateFlow<FilterMode> = filterMode.asStateFlow()

    /**
     * This flow is cold. Once collected, it emits again whenever the event list or the filter mode
     * changes, and applies filterFeedEvents to the latest pair.
     */
    val feedCombined: Flow<List<FeedEvent>> = combine(
        feedEventsState,
        filterMode,
    ) { events, mode -> events.filterFeedEvents(mode) }

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the other. cancelJobs
     * cancels only the jobs, never the scope itself.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal var realtimeChannel: RealtimeChannel? = null
    private var intervalJob: Job? = null
    private var realtimeJob: Job? = null

    /**
     * Loads the events, then keeps them current: a refresh every 120 s and one each time the
     * feed-updates channel announces a change, until [cancelJobs].
     */
    suspend fun run() {
        // The first load finishes before the loop starts, and the loop waits its full interval
        // before refreshing again.
        refreshFeed()
        intervalJob = coroutineScope.launch { feedRefreshLoop(this@FeedRepository2) }
        realtimeJob = coroutineScope.launch { FeedUpdatesCollector(this@FeedRepository2).collectUpdates() }
    }

    suspend fun refreshFeed() {
        // If a refresh is already in flight, this call returns at once without fetching.
        if (loadingState.value) return
        loadingState.value = true
        try {
            val events = supabaseProvider.client.from("feed_events")
                .select {
                    order("updated_at", Order.DESCENDING)
                    limit(100)
                }
                .decodeList<FeedEvent>()
            // The whole list is replaced. On a caught failure, the previous list stays as it was.
            feedEventsState.value = events
        } catch (_: Exception) {
            // Keep current data
        }
        // The flag is cleared after a success and after a caught exception alike.
        loadingState.value = false
    }

    fun cancelJobs() {
        intervalJob?.cancel()
        intervalJob = null
        realtimeJob?.cancel()
        realtimeJob = null

        // The field is set to null before the unsubscribe is launched, so a second cancelJobs call
        // finds no channel and doesn't unsubscribe it again.
        val channel = realtimeChannel
        if (channel != null) {
            realtimeChannel = null
            // unsubscribe suspends, so it is launched in the repository scope and this
            // non-suspending method returns without waiting.
            coroutineScope.launch { channel.unsubscribe() }
        }
    }
}
