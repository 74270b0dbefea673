package app.trade.model

/** A token's name, symbol and logo as the wallet tab's lists show it. */
data class TokenInfo(
    val name: String,
    val symbol: String,
    val logoUrl: String,
)
