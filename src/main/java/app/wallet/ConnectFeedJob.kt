/*
 * Joins a Supabase Realtime channel and refetches new pairs on every "new-pairs" broadcast, so the
 * list follows inserts made on the server.
 */
package app.wallet

import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.withTimeout

internal suspend fun connectFeed(repository: FeedRepository) {
    try {
        // Opens the "realtime:trenchscope-updates" topic
        val channel = repository.supabaseProvider.client.realtime.channel("trenchscope-updates")
        repository.channel = channel
        val newPairs = channel.broadcastFlow<Unit>("new-pairs")
        // Subscribing must finish within ten seconds; a timeout or other exception ends the
        // function quietly without retrying.
        withTimeout(10000L) { subscribeChannel(channel) }
        newPairs.collect { repository.fetchNewPairs() }
        return
    } catch (e: Exception) {
        return
    }
}
