package app.wallet.ui3

/** The side of the swap form a token is picked for: the token paid (FROM) or the one received (TO). */
enum class SwapSide {
    FROM,
    TO,
}
