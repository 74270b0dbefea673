package app.swap

/** The token a trade is quoted in (the quick_buy_quote_token setting): its mint and decimals. */
enum class BaseCurrency(val mint: String, val decimals: Int) {
    SOL("So11111111111111111111111111111111111111112", 9),
    USDC("EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v", 6),
}

typealias TradeOptions = BaseCurrency
