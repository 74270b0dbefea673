package filters

import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.ui.screen.search.RecentSearch

/**
 * [app.wallet.ui.LambdaDispatcher]'s kind 1 under the name that SaveRecentSearchAction calls it by,
 * moved here so it builds without that dispatcher's other kinds.
 */
class TokenFilter(val kind: Int, val target: Any) : (RecentSearch) -> Boolean {
    // Matches a recent search whose mint equals the captured token's mint.
    override fun invoke(arg: RecentSearch): Boolean { val mint = (target as MarketToken).mint; return (arg as RecentSearch).mint == mint }
}
