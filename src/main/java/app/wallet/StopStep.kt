/*
 * Runs one suspending call, loadTopTraded, on the given market repository.
 */
package app.wallet

internal suspend fun stopStep(repository: MarketRepository) {
    repository.loadTopTraded()
}
