/*
 * Subscribes to the market realtime channel, keeps it on the repository and calls refresh on every
 * data-updated broadcast; the flow is built before subscribing, and a subscribe over ten seconds
 * or any error ends the loop quietly.
 */
package app.wallet

import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.channel
import kotlinx.coroutines.withTimeout

class MarketUpdatesCollector(private val service: MarketRepository) {
    suspend fun collectUpdates() {
        try {
            val channel = service.supabaseProvider.client.channel("market-updates")
            service.realtimeChannel = channel
            val updates = channel.broadcastFlow<Unit>("data-updated")
            withTimeout(10_000L) { channel.subscribe() }
            updates.collect { service.refresh() }
        } catch (_: Exception) {
        }
    }
}
