package app.wallet

/** A token's USD price and, where the source gives it, its change over 24 hours in percent. */
data class TokenPrice(val price: Double, val change24h: Double?)
