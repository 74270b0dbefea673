package app.trade

/** The quote token of a trade. */
typealias SwapOptions = app.swap.BaseCurrency
