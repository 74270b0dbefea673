/*
 * Refreshes a feed repository over and over while the calling coroutine stays active, waiting
 * before each attempt and lengthening the wait after failures.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.feedRefreshLoop(repository: FeedRepository2) {
    val baseInterval = 120_000L
    val maxBackoff = 600_000L
    var delayMs = baseInterval
    while (isActive) {
        delay(delayMs)
        try {
            repository.refreshFeed()
            delayMs = baseInterval
        } catch (_: Exception) {
            // Each failure multiplies the wait by 1.5, up to the cap: 120 s, 180, 270, 405, then
            // 600. A success resets it to 120 s.
            delayMs = (delayMs * 1.5).toLong().coerceAtMost(maxBackoff)
        }
    }
}
