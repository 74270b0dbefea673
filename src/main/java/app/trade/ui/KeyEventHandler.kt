/*
 * Routes a modifier node's key events to two optional callbacks, wrapping each android KeyEvent
 * first; when a callback is unset, the event is reported as unhandled by returning false.
 */
package app.trade.ui

import app.node.ModifierNode

class KeyEventHandler : ModifierNode(), KeyEventReceiver {
    var preKeyHandler: ((KeyEventWrapper) -> Boolean)? = null
    var keyHandler: ((KeyEventWrapper) -> Boolean)? = null

    override fun onPreKeyEvent(event: android.view.KeyEvent): Boolean =
        preKeyHandler?.invoke(KeyEventWrapper(event)) ?: false

    override fun onKeyEvent(event: android.view.KeyEvent): Boolean =
        keyHandler?.invoke(KeyEventWrapper(event)) ?: false
}
