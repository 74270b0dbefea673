package app.wallet.ui3

private class SaveSelectedWallet(
    private val viewModel: WalletHomeViewModel
) {
    private suspend fun run() {
        // Passes the wallet manager's current selection to the portfolio manager.
        val s = viewModel.walletManager.selectedWallet
        viewModel.portfolioManager.selectWallet(s)
    }
}
