/*
 * Enables the settings flag, then marks the UI state ready through a compare-and-set retry loop.
 */
package app.wallet.ui3

suspend fun updateStateSuspend(viewModel: WalletViewModel) {
    viewModel.settingsManager.setEnabled(true)
    while (true) {
        val current = viewModel.uiState.value
        if (viewModel.uiState.compareAndSet(current, current.copy(isReady = true))) break
    }
}
