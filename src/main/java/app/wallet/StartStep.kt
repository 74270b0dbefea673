/*
 * Runs one suspending call, loadTopOrganic, on the given market repository.
 */
package app.wallet

internal suspend fun startStep(repository: MarketRepository) {
    repository.loadTopOrganic()
}
