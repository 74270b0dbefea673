/*
 * Runs fetchWalletBalance once; TradingViewModel's init launches it.
 */
package app.trading

internal suspend fun TradingViewModel.walletBalanceCoroutine() {
    fetchWalletBalance()
}
