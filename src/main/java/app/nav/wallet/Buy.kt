/*
 * Buy action built when no group is selected; mcap and supply may be null.
 */
package app.nav.wallet

data class Buy(val mint: String, val symbol: String, val decimals: Int, val price: Double, val mcap: Double?, val supply: Double?) : TradeAction() {
}
