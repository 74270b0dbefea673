/*
 * Sell action built without a selected group, carrying the held balance plus nullable mcap and
 * supply.
 */
package app.nav.wallet

data class Sell(
    val mint: String,
    val symbol: String,
    val decimals: Int,
    val balance: Double,
    val price: Double,
    val mcap: Double?,
    val supply: Double?
) : TradeAction() {

}
