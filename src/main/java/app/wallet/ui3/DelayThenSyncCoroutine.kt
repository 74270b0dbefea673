package app.wallet.ui3

import kotlinx.coroutines.delay

class DelayThenSyncCoroutine(val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        // If cancelled during this wait, markSuccess never runs.
        delay(500)
        viewModel.markSuccess()
    }
}
