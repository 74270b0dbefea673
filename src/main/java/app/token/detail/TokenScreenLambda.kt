/*
 * Serves two kinds of call on the token screen through one Function1, with the kind fixed by
 * whichever constructor is used. Kind 0 takes a grid scope and adds one item per element of the
 * list in state. Kind 2 takes typed text, keeps only its digits, updates the message and pin
 * states, and verifies the PIN once six digits are entered.
 */
package app.token.detail

import app.theme.AppColors
import app.wallet.PinManager
import app.wallet.TradeListener
import app.wallet.TradeListenerImpl
import composable.ComposableLambda
import lazy.GridScope
import runtime.MutableState
import ui.layout.ComposeTheme
import wallet.ui.ListItemAccessor

/**
 * Handlers of the token screen sharing one class: kind 0 adds the grid items,
 * kind 2 handles PIN input (kind 1, the chart's WebView, is ChartWebViewFactory).
 */
class TokenScreenLambda private constructor(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: Any?,
    private val extra: Any?,
    private val param: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds kind 0. Colors are stored in extra and the listener in param, and invoke casts them
     * back to those types.
     */
    constructor(
        state: MutableState<Any?>,
        colors: AppColors,
        listener: TradeListener,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>
    ) : this(0, state, secondaryState, tertiaryState, colors, listener)

    /**
     * Builds kind 2 and stores the fields as follows: message in state, pin in secondaryState,
     * pinManager in tertiaryState, onSuccess in extra, and listener in param. Only these two
     * constructors are public, so the else branch serves kind 2.
     */
    constructor(
        listener: TradeListener,
        pinManager: PinManager,
        onSuccess: Function0<*>,
        message: MutableState<Any?>,
        pin: MutableState<Any?>
    ) : this(2, message, pin, pinManager, onSuccess, listener)

    /**
     * The value must match the kind: a GridScope for kind 0 and a String for kind 2, or the cast
     * throws. Both branches return Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyScope = value as GridScope
                val list = state.value as List<*>
                // The count, the accessor and the item content all use the same list reference
                // read once from state.
                val usd = list.size
                val subItems = ListItemAccessor(list, 5)
                val colors = extra as AppColors
                val tertiary = tertiaryState as MutableState<Any?>
                val listener = param as TradeListener
                val block = ListItemContent(list, colors, listener, secondaryState, tertiary)
                lazyScope.items(usd, subItems, ComposableLambda(true, 699646206, block))
                return Unit
            }
            else -> {
                // Only digit characters are kept, so "12a 34" becomes "1234".
                val key = value as String
                val sb = StringBuilder()
                val len = key.length
                for (i in 0 until len) {
                    val c = key[i]
                    if (Character.isDigit(c)) sb.append(c)
                }
                val newValue = ComposeTheme.take(6, sb.toString())
                (param as TradeListenerImpl).perform(9)
                // Each input clears the message, so an earlier "Incorrect PIN" disappears as soon
                // as the user types again.
                state.value = null
                secondaryState.value = newValue
                // Verification runs only at exactly six digits. A wrong PIN sets the message and
                // empties the pin, so entry starts over.
                if (newValue.length == 6) {
                    val valid = (tertiaryState as PinManager).verify(newValue)
                    if (valid) {
                        (extra as Function0<*>).invoke()
                    } else {
                        state.value = "Incorrect PIN"
                        secondaryState.value = ""
                    }
                }
                return Unit
            }
        }
    }
}
