package app.wallet

/**
 * Delegates to loadTrending; any exception propagates to the caller.
 */
private suspend fun connectStep(repository: MarketRepository) {
    repository.loadTrending()
}
