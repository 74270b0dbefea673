/*
 * Runs one suspending call, loadTrending, on the given market repository, and returns when that
 * call returns.
 */
package app.wallet

internal suspend fun connectStep(repository: MarketRepository) {
    repository.loadTrending()
}
