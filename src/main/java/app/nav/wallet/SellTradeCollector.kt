/*
 * Turns a sell request into a trade action and stores it in a shared state holder, mirroring the
 * buy collector. A selected group in the repository yields a GroupSell; otherwise the result is a
 * Sell. Since invoke delegates to onSell, the object can serve directly as a seven-argument
 * callback.
 */
package app.nav.wallet

import androidx.compose.runtime.MutableState as StateHolder
import app.wallet.WalletRepository

class SellTradeCollector(
    private val client: WalletRepository,
    private val holder: StateHolder<Any?>
) : (String, String, Int, Double, Double, Double?, Double?) -> Unit {
    override fun invoke(mint: String, symbol: String, decimals: Int, balance: Double, price: Double, mcap: Double?, supply: Double?) =
        onSell(mint, symbol, decimals, balance, price, mcap, supply)

    fun onSell(
        mint: String,
        symbol: String,
        decimals: Int,
        balance: Double,
        price: Double,
        mcap: Double?,
        supply: Double?
    ) {
        holder.value = if (client.selectedGroupId.value != null) {
            // On the group path, balance, mcap and supply are all dropped.
            GroupSell(mint, symbol, decimals, price)
        } else {
            Sell(
                mint = mint,
                symbol = symbol,
                decimals = decimals,
                balance = balance,
                price = price,
                mcap = mcap,
                supply = supply,
            )
        }
    }
}
