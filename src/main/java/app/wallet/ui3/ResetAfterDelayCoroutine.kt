/*
 * Waits 400 ms, then moves the view model to the success step.
 */
package app.wallet.ui3

class ResetAfterDelayCoroutine(val viewModel: WalletViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        kotlinx.coroutines.delay(400)
        viewModel.activateSuccess()
    }
}
