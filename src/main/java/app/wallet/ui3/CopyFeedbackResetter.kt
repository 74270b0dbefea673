package app.wallet.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CopyFeedbackResetter(
    private val stateHolder: WalletViewModel2,
    private val walletState: MutableState<DepositUiState>
) {
    // Clears the "copied" indicator two seconds after it was set.
    suspend fun reset() {
        if (!walletState.value.hasCopied) return
        delay(2_000)
        // update copies the latest state, so changes made during the two-second wait are kept.
        stateHolder.mutableState.update { current -> current.copy(hasCopied = false) }
    }
}
