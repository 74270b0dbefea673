package app.wallet.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.wallet.ui3.DepositUiState
import app.wallet.ui3.WalletViewModel2
import kotlinx.coroutines.flow.update

/**
 * Copies the selected wallet's address and sets the copied flag, which CopyFeedbackResetter clears.
 * [kind] is the receive screen's 7, its only one.
 */
class CopyAction(
    private val clipboard: ClipboardManager,
    private val haptics: HapticFeedback,
    private val model: WalletViewModel2,
    private val walletState: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The address is read at click time, so a wallet switched since composition is copied.
        clipboard.setText(AnnotatedString((walletState.value as DepositUiState).selectedAddress))
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        model.mutableState.update { it.copy(hasCopied = true) }
    }
}
