package app.compose

import androidx.compose.runtime.DisposableEffectResult
import app.trading.TradingViewModel

/**
 * What a disposable effect undoes when it leaves the composition; [kind] 13 is the home tab's:
 * the selected token and the loading flag of [target], a TradingViewModel, are cleared.
 */
class DisposeAction(val kind: Int, val target: Any) : DisposableEffectResult {
    override fun dispose() {
        val viewModel = target as TradingViewModel
        viewModel.selectedTokenState.value = null
        viewModel.isLoadingState.value = false
    }
}
