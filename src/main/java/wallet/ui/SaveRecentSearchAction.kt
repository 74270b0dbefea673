/*
 * Records a tapped market token in the saved recent searches, then reports it. The list is kept as
 * JSON under the same preferences file and key that RecentsClipboardAction's kind 0 removes.
 */
package wallet.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.ui.screen.search.RecentSearch
import com.sydario.wallet.ui.screen.search.RecentSearchStore.json
import com.sydario.wallet.ui.screen.search.RecentSearchStore.loadRecentSearches as loadRecents
import filters.TokenFilter
import kotlinx.serialization.builtins.ListSerializer

/**
 * Moves the token to the front of the recents, saves them, refreshes the state and then hands its
 * mint to onSearch, with which the search tab opens the token.
 */
class SaveRecentSearchAction(
    private val context: Context,
    private val token: MarketToken,
    private val onSearch: (String) -> Unit,
    private val recentsState: MutableState<List<RecentSearch>>,
) : () -> Unit {
    override fun invoke() {
        val ctx = context
        val addr = token.mint
        val sym = token.symbol
        val nm = token.name
        val icon = token.logoUri
        val current = loadRecents(ctx).toMutableList()
        current.removeAll(TokenFilter(1, token))
        current.add(0, RecentSearch(addr, nm, sym, icon))
        // Caps the list at ten entries. The new token at index 0 always survives, so with ten
        // saved plus the new one the oldest drops off the end.
        val trimmed = current.take(10)
        ctx.getSharedPreferences("search_recents", Context.MODE_PRIVATE).edit()
            .putString(
                "recent_searches",
                json.encodeToString(
                    ListSerializer(RecentSearch.serializer()),
                    trimmed,
                ),
            )
            .apply()
        // Reads the recents back from preferences rather than reusing trimmed. apply() updates the
        // in-memory preferences at once, so this read already sees the new list before the disk
        // write ends.
        recentsState.value = loadRecents(ctx)
        onSearch(addr)
    }
}
