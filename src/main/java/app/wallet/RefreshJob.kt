/*
 * A refresh run on a MarketRepository only calls its loadFavouriteTokens.
 */
package app.wallet

suspend fun MarketRepository.runRefreshJob() {
    loadFavouriteTokens()
}
