package app.swap

/** Which way a trade goes against the quote token; [direction] is the name a recorded Trade keeps. */
enum class TradeSide(val direction: String) {
    BUY("buy"),
    SELL("sell"),
}
