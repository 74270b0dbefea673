package app.wallet.ui2

import androidx.compose.runtime.MutableState
import app.wallet.ui3.SwapSide
import app.wallet.ui3.SwapToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A token picked on one side of the swap form (WalletListBuilder's mode 1, moved here): the side's
 * token is set and the quote and error are cleared; [refresh] then fetches a new quote when both
 * tokens and an amount are there.
 */
@Suppress("UNCHECKED_CAST")
class SwapTokenSelection(
    private val item: SwapSide,
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
    private val first: MutableState<*>,
    private val extra: MutableState<*>,
    private val source: MutableState<*>,
    private val holder: MutableState<*>,
    private val refresh: suspend CoroutineScope.() -> Unit,
) : (Any?) -> Unit {
    override fun invoke(scope0: Any?) {
        val selected = scope0 as SwapToken
        // Ordinal 0 is the from side and 1 the to side; any other ordinal throws
        // NoWhenBranchMatchedException.
        val ordinal = item.ordinal
        val fromToken = state as MutableState<Any?>
        val amount = first as MutableState<Any?>
        val quote = extra as MutableState<Any?>
        val toToken = source as MutableState<Any?>
        // Both sides clear the quote, and error is cleared afterwards. A from selection
        // also blanks amount, so it never passes the launch check below; only a to
        // selection with an amount already entered can launch.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            toToken.value = selected
            quote.value = null
        } else {
            fromToken.value = selected
            amount.value = ""
            quote.value = null
        }
        (holder as MutableState<Any?>).value = null
        // Both tokens chosen and an amount entered
        if (fromToken.value as SwapToken? != null && toToken.value as SwapToken? != null && (amount.value as String).isNotBlank()) {
            scope.launch(block = refresh)
        }
    }
}
