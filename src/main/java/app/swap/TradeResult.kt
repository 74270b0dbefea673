/*
 * Holds one swap's signature, input and output amounts and mints, and confirmation.
 */
package app.swap

data class TradeResult(
    val signature: String,
    val inputAmount: Long,
    val outputAmount: Long,
    val inputMint: String,
    val outputMint: String,
    val confirmed: Boolean
)
