package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun startFeed(repository: FeedRepository) {
    // New pairs load before graduated tokens so graduation marks can apply to them.
    repository.fetchNewPairs()
    repository.fetchGraduatedTokens()
    repository.connect()
    repository.scope.launch { connectFeed(repository) }
}

/** The trench screen's start of the feed: [startFeed] on the repository's scope. */
class StartFeedJob(private val repository: FeedRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startFeed(repository)
}
