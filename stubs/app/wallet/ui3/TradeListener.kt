// Stand-in for app.wallet.ui3.TradeListener and TradeListenerImpl, made-up names of Compose's
// HapticFeedback and its implementation: perform(type) is performHapticFeedback of that type.
package app.wallet.ui3

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

interface TradeListener

class TradeListenerImpl(@JvmField val real: HapticFeedback) : TradeListener {
    fun perform(type: Int) = real.performHapticFeedback(HapticFeedbackType(type))
}
