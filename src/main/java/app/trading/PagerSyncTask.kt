package app.trading

import E.F_2
import E.e_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine task that moves the pager to the selected tab index when it shows another page.
 *
 * @param pagerState The pager state.
 * @param pageIndex The index of the selected tab.
 */
suspend fun CoroutineScope.pagerSyncTask(
    pagerState: e_2,
    pageIndex: MutableState<Int>
) {
    // F_2.g is called only when j() differs from the selected index, so a pager already on that
    // page is left alone.
    if (pagerState.j() != pageIndex.value) F_2.g(pagerState, pageIndex.value)
}
