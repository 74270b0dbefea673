/*
 * Suspends until the given channel's unsubscribe call returns. It is private, so it can only be
 * called from this file.
 */
package app.wallet

import io.github.jan.supabase.realtime.RealtimeChannel

private suspend fun unsubscribeChannelTask(channel: RealtimeChannel) {
    channel.unsubscribe()
}
