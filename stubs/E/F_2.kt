// Stand-in for E.F_2, the minified holder of Compose's pager functions: g is animateScrollToPage.
package E

object F_2 {
    suspend fun g(state: e_2, page: Int) = state.real.animateScrollToPage(page)
}
