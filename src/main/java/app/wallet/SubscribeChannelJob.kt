/*
 * Subscribes the given Realtime channel; connectFeed calls it under a ten-second timeout.
 */
package app.wallet

import io.github.jan.supabase.realtime.RealtimeChannel

internal suspend fun subscribeChannel(channel: RealtimeChannel) {
    channel.subscribe()
}
