/*
 * The header is drawn as one lazy-list item. Its Clear button runs a RecentsClipboardAction of
 * kind 0, built over the same recents state that the list reads. The action is remembered, so
 * recomposition reuses one instance until the context or the state object changes.
 */
package wallet.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydario.wallet.ui.screen.search.RecentSearch
import theme.LabelTextStyle
import theme.WalletColors

/** The recent searches' header (kind 0, the one the search tab builds): its title and Clear, which empties them. */
class RecentSearchesHeader(
    private val colors: WalletColors,
    private val context: Context,
    private val recentsState: MutableState<List<RecentSearch>>,
    private val kind: Int,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The cast to MutableState<Any?> only fits the action's constructor. Generic types are
        // erased at runtime, so nothing is checked, and the action writes into the very state the
        // search tab reads.
        val onClear = remember(context, recentsState) { RecentsClipboardAction(context, recentsState as MutableState<Any?>, 0) }
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take all free width, which pushes Clear to the row's end.
            Text("Recent searches", Modifier.weight(1f), color = colors.textSecondary, style = LabelTextStyle)
            TextButton(onClick = onClear) { Text("Clear", color = colors.accent, style = LabelTextStyle) }
        }
    }
}
