package app.wallet.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.AnnotatedString
import com.sydario.wallet.data.model.StoredWallet

/**
 * The wallet menu's copy item (kind 3): the wallet's address goes to the clipboard with a haptic
 * tick, the menu closes and the row shows that it was copied.
 */
class WalletRowAction(
    private val clipboard: G0.w0_2,
    private val wallet: StoredWallet,
    private val haptic: v0.a_2,
    private val expanded: MutableState<*>,
    private val copied: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        clipboard.setText(AnnotatedString(wallet.publicKey))
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        (expanded as MutableState<Boolean>).value = false
        (copied as MutableState<Boolean>).value = true
    }
}
