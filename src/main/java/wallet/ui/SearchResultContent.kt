package wallet.ui

import actions.CallbackInvoker
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feed.ui.FeedUiUtils.FeedEventCard
import com.sydario.wallet.data.model.FeedEvent
import com.sydario.wallet.ui.screen.search.RecentSearch
import events.EventClickAction
import rows.RecentSearchRow
import theme.WalletColors

/**
 * Kind 0 renders RecentSearch and any other value but 1 renders FeedEvent. The items must hold
 * that type or the cast fails. Kind 1 (TokenHolding) is in SearchResultContent.2.kt, out of the
 * build until the names it needs are written.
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
            else -> {
                // Handles kind 2 and any other value.
                val item = items[index] as FeedEvent
                val onRowClick = remember(item, onClick) { EventClickAction(item, 1, onClick) }
                FeedEventCard(item, onRowClick, styles)
            }
        }
    }
}
