/*
 * Handles an edit of the swap amount by storing the new text, then asking Strings.refreshQuote to
 * recompute the quote from the current tokens, slippage and amount. The status, quote, job and
 * error states are passed in for it to update.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.wallet.JupiterApi
import app.wallet.quote.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class SwapAmountUpdater(
    private val scope: CoroutineScope,
    private val amountInput: MutableState<String>,
    private val fromTokenState: MutableState<TokenInfo?>,
    private val toTokenState: MutableState<TokenInfo?>,
    private val slippageState: MutableState<Int>,
    private val statusState: MutableState<Boolean>,
    private val quoteState: MutableState<String?>,
    private val balanceState: MutableState<Job?>,
    private val errorState: MutableState<String?>,
    private val swapService: JupiterApi,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored first so the refresh that follows sees the new text.
        amountInput.value = value
        Strings.refreshQuote(scope, fromTokenState, toTokenState, slippageState, amountInput, statusState, quoteState, balanceState, errorState, swapService)
    }
}
