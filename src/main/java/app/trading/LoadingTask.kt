package app.trading

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the view model's load block and clears the flag afterwards, also on failure.
 *
 * @param loading The flag that is reset when the block ends.
 */
suspend fun CoroutineScope.loadingTask(
    viewModel: TradingViewModel,
    loading: MutableState<Boolean>
) {
    // The block's exception or cancellation still propagates after the flag is reset.
    try {
        viewModel.refreshSelectedTab()
    } finally {
        // Runs on success, failure and cancellation, so the refresh indicator cannot stay on.
        loading.value = false
    }
}
