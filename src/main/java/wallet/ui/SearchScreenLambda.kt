package wallet.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.sydario.wallet.ui.screen.search.RecentSearch
import theme.WalletColors

/**
 * One function object whose behaviour depends on kind. Each secondary constructor fixes the kind
 * and the slot order, and invoke casts the slots back, so the two must agree.
 * Kinds 1, 2 and 3 (the security toggle, the lock screen's PIN and a grid) are in SearchScreenLambda.2.kt,
 * out of the build until the names they need are written.
 */
@Suppress("UNCHECKED_CAST")
class SearchScreenLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Any?) -> Unit {

    /**
     * Kind 0. The slots differ from the parameter order: recentsState goes second and context
     * third.
     */
    constructor(
        colors: WalletColors,
        context: Context,
        recentsState: MutableState<List<RecentSearch>>,
        onSearch: (String) -> Unit,
    ) : this(0, colors, recentsState, context, onSearch)

    /**
     * The argument is the LazyListScope of kind 0; another type throws ClassCastException.
     */
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val s = scope as LazyListScope
                val colors = first as WalletColors
                val recentsState = second as MutableState<List<RecentSearch>>
                val context = third as Context
                val header = RecentSearchesHeader(colors, context, recentsState, 0)
                // The row and header classes are composable operators, called from the item lambdas.
                s.item { header(this) }
                // Read once, so the keys, content types and rows all index the same list snapshot.
                val recents = recentsState.value
                val keyOf = DismissCallback(1)
                val onSearch = fourth as (String) -> Unit
                val row = SearchResultContent(recents, onSearch, colors, 0)
                s.items(
                    count = recents.size,
                    key = { i -> keyOf(recents[i])!! },
                    contentType = ListItemAccessor(recents, 1),
                    itemContent = { i -> row(this, i) },
                )
            }
        }
    }
}
