package app.wallet

import kotlinx.serialization.json.b_2

/**
 * Keeps the raw JSON with only the output amount, held as a string.
 */
data class MetisQuote(
    val rawJson: b_2,
    val outAmount: String,
)
