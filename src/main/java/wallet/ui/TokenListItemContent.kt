/*
 * Renders one market token row of a lazy list. It picks a highlight from three sets of mints held
 * in Compose state, and wraps the click so the token is saved to the recents before onTokenClick
 * runs.
 */
package wallet.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.ui.screen.search.RecentSearch
import model.TokenHighlight
import rows.MarketTokenRow
import theme.WalletColors

class TokenListItemContent(
    private val tokens: List<MarketToken>,
    private val context: Context,
    private val onTokenClick: (String) -> Unit,
    private val styles: WalletColors,
    private val goldTokens: MutableState<Set<String>>,
    private val greenTokens: MutableState<Set<String>>,
    private val whiteTokens: MutableState<Set<String>>,
    private val recentsState: MutableState<List<RecentSearch>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val token = tokens[index]
        // Gold is checked first, then green, then white, so a mint in several sets gets the first
        // match; a mint in both green and white renders GREEN, and one in none gets null.
        val highlight = if (goldTokens.value.contains(token.mint)) {
            TokenHighlight.GOLD
        } else {
            val mint = token.mint
            if (greenTokens.value.contains(mint)) {
                TokenHighlight.GREEN
            } else if (whiteTokens.value.contains(mint)) {
                TokenHighlight.WHITE
            } else {
                null
            }
        }
        // Rebuilt only when context, token or onTokenClick changes; recentsState is not among the
        // keys.
        val onClick = remember(context, token, onTokenClick) {
            SaveRecentSearchAction(context, token, onTokenClick, recentsState)
        }
        MarketTokenRow(token, highlight, onClick, styles)
    }
}
