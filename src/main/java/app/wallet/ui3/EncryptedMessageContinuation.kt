package app.wallet.ui3

internal class EncryptedMessageContinuation(
    private val viewModel: WalletHomeViewModel,
) {
    private suspend fun collectPortfolio() {
        // Suspends until the flow completes, forwarding each portfolio to the view model in
        // emission order.
        viewModel.portfolioManager.flow.collect { portfolio ->
            viewModel.updateFromPortfolio(portfolio)
        }
    }
}
