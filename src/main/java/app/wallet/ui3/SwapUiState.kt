package app.wallet.ui3

import app.wallet.PriceQuote

/**
 * What the swap screen shows: a failed swap's message over the wallet it was for (its address,
 * SOL balance and their USD value), or the form with the two tokens, the quote, the trade
 * settings the swap will use and the last swap's outcome.
 */
data class SwapUiState(
    val errorMessage: String?,
    val solBalance: Double,
    val solPriceUsd: Double,
    val recipient: String,
    val fromToken: TokenInfo?,
    val toToken: TokenInfo?,
    val quote: String?,
    val quoteLoading: Boolean,
    val quoteError: String?,
    val slippageBps: Int,
    val engine: PriceQuote,
    val status: LoadState,
    val signature: String?,
) {
    fun usdValue(): Double = solBalance * solPriceUsd
}

/** An amount as the wallet screens show it ([TextFormat.formatAmount]). */
fun Double.toDisplayString(): String = TextFormat.formatAmount(this)
