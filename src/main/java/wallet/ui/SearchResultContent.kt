package wallet.ui

import actions.CallbackInvoker
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sydario.wallet.ui.screen.search.RecentSearch
import rows.RecentSearchRow
import theme.WalletColors

/**
 * Kind 0 renders RecentSearch; the items must hold that type or the cast fails. Kinds 1
 * (TokenHolding) and 2 (FeedEvent) are in SearchResultContent.2.kt, out of the build until the
 * names they need are written.
 */
class SearchResultContent(
    private val items: List<*>,
    private val onClick: Function1<*, *>,
    private val styles: WalletColors,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as RecentSearch
                // Remembered per callback and item, so recomposition reuses the same click
                // handler.
                val onRowClick = remember(onClick, item) { CallbackInvoker(onClick, 4, item) }
                RecentSearchRow(item, onRowClick, styles)
            }
        }
    }
}
