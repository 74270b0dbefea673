// Stand-in for E.F_2, the minified name of Compose's PagerState functions: g is animateScrollToPage.
package E

import androidx.compose.foundation.pager.PagerState

object F_2 {
    @JvmStatic
    suspend fun g(state: PagerState, page: Int) = state.animateScrollToPage(page)
}
