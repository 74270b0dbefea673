package app.trading

import com.sydario.wallet.data.model.MarketToken

/** The columns that the home tab's sort menu orders a market list by. */
enum class TokenSort(val label: String, val key: (MarketToken) -> Double?) {
    MARKET_CAP("Market cap", { it.mcap }),
    VOLUME("Volume", { it.volume24h }),
    CHANGE("Change", { it.change24h }),
    PRICE("Price", { it.priceUsd }),
    LIQUIDITY("Liquidity", { it.liquidity }),
    HOLDERS("Holders", { it.holderCount?.toDouble() }),
}

/** Orders tokens by [sort]: ascending in mode 0, descending otherwise; tokens without the value go last. */
class TokenComparator(val sort: TokenSort, val mode: Int) : Comparator<MarketToken> {
    override fun compare(a: MarketToken, b: MarketToken): Int {
        val x = sort.key(a)
        val y = sort.key(b)
        return when {
            x == null || y == null -> (x == null).compareTo(y == null)
            mode == 0 -> x.compareTo(y)
            else -> y.compareTo(x)
        }
    }
}
