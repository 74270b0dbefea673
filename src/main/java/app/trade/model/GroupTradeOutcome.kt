package app.trade.model

/** Per-wallet outcome of a group trade execution. */
data class GroupTradeOutcome(
        val walletId: String,
        val walletName: String,
        val success: Boolean,
        val signature: String?,
        val solAmount: Double,
        val error: String?
)
