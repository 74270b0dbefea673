/*
 * Calls refresh on a market repository over and over while the scope is active, waiting before
 * each call and lengthening the wait after failures.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.pollingLoop(repository: MarketRepository) {
    val baseInterval = 90_000L
    val maxBackoff = 600_000L
    var delayMs = baseInterval
    while (isActive) {
        delay(delayMs)
        try {
            repository.refresh()
            delayMs = baseInterval
        } catch (_: Exception) {
            // Each failure multiplies the wait by 1.5: 90 s, 135, 202.5, 303.75, 455.625, then the
            // 600 s cap.
            delayMs = (delayMs * 1.5).toLong().coerceAtMost(maxBackoff)
        }
    }
}
