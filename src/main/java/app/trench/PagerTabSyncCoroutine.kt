/*
 * Suspend function object that maps the pager's current page back to a PairCategory and writes it
 * to viewModel.category, the opposite direction of PagerTabCheckCoroutine.
 */
package app.trench

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Moves the selected tab to the pager's current page.
class PagerTabSyncCoroutine(
    val pagerState: PagerState,
    val viewModel: TrenchViewModel,
    val selectedTab: State<PairCategory>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // Page 1 maps to the second PairCategory entry; a page beyond the entry count throws
        // IndexOutOfBoundsException.
        val tab = PairCategory.entries[pagerState.currentPage]
        // Writes only on a mismatch with selectedTab.
        if (tab != selectedTab.value) {
            viewModel.category.value = tab
        }
    }
}
