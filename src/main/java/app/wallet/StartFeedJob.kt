package app.wallet

import kotlinx.coroutines.launch

internal suspend fun startFeed(repository: FeedRepository) {
    // New pairs load before graduated tokens so graduation marks can apply to them.
    repository.fetchNewPairs()
    repository.fetchGraduatedTokens()
    repository.connect()
    repository.scope.launch { connectFeed(repository) }
}
