/*
 * Subscribes to a Supabase realtime channel, stores it on the repository and refreshes the feed on
 * each broadcast; a subscribe taking over ten seconds, or any error, ends collection silently.
 */
package app.wallet

import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.channel
import kotlinx.coroutines.withTimeout

class FeedUpdatesCollector(private val service: FeedRepository2) {
    suspend fun collectUpdates() {
        try {
            val channel = service.supabaseProvider.client.channel("feed-updates")
            service.realtimeChannel = channel
            val updates = channel.broadcastFlow<Unit>("feed-updated")
            withTimeout(10_000L) { channel.subscribe() }
            updates.collect { service.refreshFeed() }
        } catch (_: Exception) {
        }
    }
}
