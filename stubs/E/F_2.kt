// Stand-in for E.F_2, the minified holder of Compose's pager functions: g is animateScrollToPage
// (on a PagerState, or on the pager state that E.e_2 stands in for).
package E

import androidx.compose.foundation.pager.PagerState

object F_2 {
    @JvmStatic
    suspend fun g(state: PagerState, page: Int) = state.animateScrollToPage(page)

    suspend fun g(state: e_2, page: Int) = state.real.animateScrollToPage(page)
}
