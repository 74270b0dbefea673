/*
 * Runs one swap quote request after a fixed wait. It converts the input amount to the token's
 * smallest units, calls the quote fetcher with the current slippage, and writes results back
 * through the passed MutableState holders. The error message is cleared first and set on a missing
 * route or a failure.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.compat.Strings
import app.wallet.JupiterApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** Waits briefly, then fetches a swap quote and publishes the converted output amount. */
suspend fun fetchQuote(inputAmountRaw: Double, inputToken: TokenInfo, quoteFetcher: JupiterApi, outputToken: TokenInfo, isLoading: MutableState<Boolean>, errorMessage: MutableState<String?>, slippageBps: MutableState<Int>, outputAmount: MutableState<String?>) {
    delay(500)
    isLoading.value = true
    errorMessage.value = null
    try {
        // Converts to the token's smallest units, rounding to the nearest unit, e.g. 1.5 with 9
        // decimals gives 1500000000.
        val amountLamports = Math.round(inputAmountRaw * Math.pow(10.0, inputToken.decimals.toDouble()))
        val result = quoteFetcher.fetchQuote(inputToken.mint, outputToken.mint, amountLamports, slippageBps.value)
        val outAmount = result.outAmount.toLongOrNull()
        if (outAmount != null) {
            // E.g. an outAmount of 2500000 with 6 decimals gives 2.5 before formatting.
            val outHuman = outAmount / Math.pow(10.0, outputToken.decimals.toDouble())
            outputAmount.value = Strings.formatDouble(outHuman)
        } else {
            outputAmount.value = null
            errorMessage.value = "No route found"
        }
    } catch (c: CancellationException) {
        // Rethrown so cancellation propagates; this exit skips resetting isLoading below.
        throw c
    } catch (t: Exception) {
        outputAmount.value = null
        errorMessage.value = t.message ?: "Quote failed"
    }
    isLoading.value = false
}
