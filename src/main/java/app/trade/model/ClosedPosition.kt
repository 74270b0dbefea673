package app.trade.model

/**
 * A token position that has been closed, with its aggregate buy/sell totals
 * and realized PnL.
 */
data class ClosedPosition(
    val mint: String,
    val name: String?,
    val symbol: String?,
    val logoUri: String?,

    // Aggregate buy/sell totals
    val totalBuySol: Double,
    val totalSellSol: Double,
    val totalBuyUsd: Double,
    val totalSellUsd: Double,

    // Realized PnL in SOL and USD
    val realizedPnlSol: Double,
    val realizedPnlUsd: Double,

    // Number of trades
    val tradeCount: Int,

    // Most recent trade timestamp
    val lastTradeDate: Long?,
)
