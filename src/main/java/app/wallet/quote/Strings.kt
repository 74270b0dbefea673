package app.wallet.quote

import androidx.compose.runtime.MutableState
import app.wallet.JupiterApi
import app.wallet.ui3.TokenInfo
import app.wallet.ui3.fetchQuote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The swap form's quote refresh. */
object Strings {
    /**
     * Cancels the quote in [jobState] and, with both tokens and an amount above 0, starts a new
     * one ([fetchQuote], which waits before it asks, so typing restarts it); otherwise clears the
     * quote, its loading flag and its error.
     */
    fun refreshQuote(
        scope: CoroutineScope,
        fromTokenState: MutableState<TokenInfo?>,
        toTokenState: MutableState<TokenInfo?>,
        slippageState: MutableState<Int>,
        amountInput: MutableState<String>,
        statusState: MutableState<Boolean>,
        quoteState: MutableState<String?>,
        jobState: MutableState<Job?>,
        errorState: MutableState<String?>,
        swapService: JupiterApi,
    ) {
        jobState.value?.cancel()
        val from = fromTokenState.value
        val to = toTokenState.value
        val amount = amountInput.value.toDoubleOrNull()
        if (from == null || to == null || amount == null || amount <= 0.0) {
            jobState.value = null
            quoteState.value = null
            statusState.value = false
            errorState.value = null
            return
        }
        jobState.value = scope.launch { fetchQuote(amount, from, swapService, to, statusState, errorState, slippageState, quoteState) }
    }
}
