/*
 * Passes every pin state from the portfolio manager to the home view model.
 */
package app.wallet.ui3

private class PinStateCollector(
    private val viewModel: WalletHomeViewModel
) {
    private suspend fun collect() {
        viewModel.portfolioManager.pinState.collect { pinState ->
            viewModel.updatePinState(pinState)
        }
    }
}
