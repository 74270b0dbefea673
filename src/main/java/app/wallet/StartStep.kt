package app.wallet

/**
 * Delegates to loadTopOrganic; exceptions are not caught here.
 */
private suspend fun startStep(repository: MarketRepository) {
    repository.loadTopOrganic()
}
