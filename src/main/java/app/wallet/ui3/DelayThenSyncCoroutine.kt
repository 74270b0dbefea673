package app.wallet.ui3

import kotlinx.coroutines.delay

class DelayThenSyncCoroutine(val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        // If cancelled during this wait, pinCheck never runs.
        delay(500)
        viewModel.pinCheck()
    }
}
