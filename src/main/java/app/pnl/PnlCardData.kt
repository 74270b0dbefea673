/*
 * Holds a token trade's PnL, buy and sell amounts in both SOL and USD; roi and currentValueUsd may
 * be null.
 */
package app.pnl

data class PnLCardData(
    val tokenName: String,
    val tokenSymbol: String,
    val pnlSol: Double,
    val pnlUsd: Double,
    val buySol: Double,
    val buyUsd: Double,
    val sellSol: Double,
    val sellUsd: Double,
    val roi: Double?,
    val solPriceUsd: Double,
    val isActive: Boolean,
    val currentValueUsd: Double?
)
