package app.nav.wallet

import app.state.StateHolder
import app.wallet.WalletRepository

class BuyTradeCollector(
    private val client: WalletRepository,
    private val holder: StateHolder<Any?>
) {
    fun onBuy(mint: String, symbol: String, decimals: Int, price: Double, mcap: Double?, supply: Double?) {
        // Any non-null selected group id yields GroupBuy, discarding mcap and supply; otherwise
        // Buy keeps every argument.
        holder.value = if (client.selectedGroupId.value != null) {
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
