package app.trading

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine that loads the verified mints through the market manager.
 */
suspend fun CoroutineScope.refreshMarketCoroutine(viewModel: TradingViewModel) {
    // Suspends until loadVerifiedMints returns; its exceptions reach the caller.
    viewModel.marketManager.loadVerifiedMints()
}
