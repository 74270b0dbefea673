/*
 * Suspend function object that compares the pager's current page with the selected PairCategory's
 * ordinal and calls E.F_2.g only on a mismatch.
 */
package app.trench

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Moves the pager to the selected tab when they differ.
class PagerTabCheckCoroutine(
    val pagerState: PagerState,
    val selectedTab: State<PairCategory>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // The ordinal is used as the page index, so PairCategory's entry order must match the
        // pager's page order.
        if (pagerState.currentPage != selectedTab.value.ordinal) {
            E.F_2.g(pagerState, selectedTab.value.ordinal)
        }
    }
}
