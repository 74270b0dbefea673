/*
 * Sell action built when a group is selected, without balance, mcap or supply.
 */
package app.nav.wallet

data class GroupSell(
    val mint: String,
    val symbol: String,
    val decimals: Int,
    val price: Double
) : TradeAction() {
}
