// Stand-in for listener.TradeListener and TradeListenerImpl, made-up names of Compose's
// FocusManager and its implementation: clear(force) is clearFocus(force).
package listener

import androidx.compose.ui.focus.FocusManager

interface TradeListener

class TradeListenerImpl(@JvmField val real: FocusManager) : TradeListener {
    fun clear(force: Int) = real.clearFocus(force != 0)
}
