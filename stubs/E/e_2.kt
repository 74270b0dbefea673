// Stand-in for E.e_2, the minified name of Compose's PagerState (a class the code can't extend,
// so this wraps the real one as `real`): j() is its currentPage.
package E

import androidx.compose.foundation.pager.PagerState

class e_2(@JvmField val real: PagerState) {
    fun j(): Int = real.currentPage
}
