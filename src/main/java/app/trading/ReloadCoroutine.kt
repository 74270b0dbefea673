package app.trading

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine that runs the view model's tab load with the argument 4.
 */
suspend fun CoroutineScope.reloadCoroutine(viewModel: TradingViewModel) {
    // Suspends for the whole load; any exception from loadTab reaches the caller.
    viewModel.loadTab(4)
}
