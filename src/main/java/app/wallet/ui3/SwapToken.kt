/*
 * Immutable token record holding identity, display data, balance, decimals and USD price.
 */
package app.wallet.ui3

data class SwapToken(
    val mint: String,
    val symbol: String,
    val name: String,
    val logoUri: String,
    val balance: Double,
    val decimals: Int,
    val priceUsd: Double
)
