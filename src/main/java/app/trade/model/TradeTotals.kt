package app.trade.model

/** One token's recorded trades summed: SOL spent and received, and their USD amounts. */
data class TradeTotals(
    val buySol: Double,
    val sellSol: Double,
    val buyUsd: Double,
    val sellUsd: Double,
)
