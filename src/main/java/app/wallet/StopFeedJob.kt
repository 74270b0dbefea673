/*
 * Reconnects the feed socket after a three-second delay. It cancels the stored job, closes the
 * socket with normal-closure code 1000, shuts down the old client's executor, marks the feed
 * disconnected and calls connect.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun stopFeed(repository: FeedRepository) {
    delay(3000L)
    repository.job?.cancel(null)
    repository.job = null
    repository.socket?.close(1000, "bye")
    // This has to be null before the final connect, or its guard returns early.
    repository.socket = null
    val httpClient = repository.client
    if (httpClient != null) {
        httpClient.dispatcher.let { dispatcher -> dispatcher.executorService.shutdown() }
    }
    repository.client = null
    repository.connectedState.value = false
    repository.connect()
}

/** The socket listener's reconnect after a failure: [stopFeed] on the repository's scope. */
class StopFeedJob(private val repository: FeedRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopFeed(repository)
}
