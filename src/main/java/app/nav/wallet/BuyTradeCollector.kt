/*
 * Turns a buy request into a trade action and writes it to a shared state holder. The holder gets
 * a GroupBuy when the repository has a selected group, and a Buy otherwise. Because invoke
 * forwards to onBuy, the collector itself can be passed wherever a six-argument callback is
 * expected.
 */
package app.nav.wallet

import androidx.compose.runtime.MutableState as StateHolder
import app.wallet.WalletRepository

class BuyTradeCollector(
    private val client: WalletRepository,
    private val holder: StateHolder<Any?>
) : (String, String, Int, Double, Double?, Double?) -> Unit {
    override fun invoke(mint: String, symbol: String, decimals: Int, price: Double, mcap: Double?, supply: Double?) =
        onBuy(mint, symbol, decimals, price, mcap, supply)

    fun onBuy(mint: String, symbol: String, decimals: Int, price: Double, mcap: Double?, supply: Double?) {
        holder.value = if (client.selectedGroupId.value != null) {
            // Only the four shared fields reach the group variant, so mcap and supply are
            // discarded on this path.
            GroupBuy(mint, symbol, decimals, price)
        } else {
            Buy(
                mint = mint,
                symbol = symbol,
                decimals = decimals,
                price = price,
                mcap = mcap,
                supply = supply,
            )
        }
    }
}
