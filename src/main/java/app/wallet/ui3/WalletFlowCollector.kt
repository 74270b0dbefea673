/*
 * Forwards each authState emission from the view model's portfolioManager to applyAuthState,
 * casting each value to AuthState.
 */
package app.wallet.ui3

class WalletFlowCollector internal constructor(private val viewModel: WalletHomeViewModel) {
    suspend fun collect() {
        val flow = viewModel.portfolioManager.authState
        flow.collect { value ->
            val auth = value as AuthState
            viewModel.applyAuthState(auth)
        }
    }
}
