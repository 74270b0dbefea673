/*
 * Buy action built when a group is selected, keeping only four fields.
 */
package app.nav.wallet

data class GroupBuy(
    val mint: String,
    val symbol: String,
    val decimals: Int,
    val price: Double
) : TradeAction() {
}
