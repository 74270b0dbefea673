/*
 * Runs fetchSolPrice once; TradingViewModel's init launches it.
 */
package app.trading

internal suspend fun TradingViewModel.solPriceCoroutine() {
    fetchSolPrice()
}
