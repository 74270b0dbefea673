package app.token.detail

/** A quote's amounts in and out, which the trade bar sums up while either is above zero. */
data class QuoteInfo(val amountIn: Double = 0.0, val amountOut: Double = 0.0)
