package app.wallet

/**
 * Delegates to loadTopTraded; exceptions are not caught here.
 */
private suspend fun stopStep(repository: MarketRepository) {
    repository.loadTopTraded()
}
