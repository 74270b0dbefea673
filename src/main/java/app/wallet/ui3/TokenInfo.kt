package app.wallet.ui3

/** The swap screen's name for a token it can pay or receive. */
typealias TokenInfo = SwapToken
