/*
 * Composes one pager page by choosing a token list and icon from the page index and handing them
 * to TokenListPage, together with the shared font scale, click callback and colors. Page 0 uses
 * pagerItems, with a placeholder flag derived from two states and a vector icon built lazily into
 * the shared extraIconCacheA. Page 1 uses filteredItems, and every other index uses trendingItems;
 * neither of these ever shows the placeholder. Each branch brackets its work between composer.U
 * with its own constant and composer.q(false).
 */
package app.trench

import app.groupbuy.ui.extraIconCacheA
import app.theme.SydarioColors
import app.trade.model.PumpToken
import t0.e_2
import n0.V_2
import T5.c_2
import E.y_2
import U.Z_2
import U.p_2
import O.a_2
import O.b_2
import ui.TokenListPage

/**
 * Renders a single page of the trench pager.
 * Page 0, page 1 and every other page each show their own token list.
 * On page 0 the list is flagged as empty when the first state is true and the second state's list is empty.
 */
class TrenchPagerContent(
    val pagerItems: List<PumpToken>,
    val onPageAction: (PumpToken) -> Unit,
    val sydarioColors: SydarioColors,
    val filteredItems: List<PumpToken>,
    val trendingItems: ArrayList<PumpToken>,
    val hasItemsState: Z_2<Boolean>,
    val emptyState: Z_2<List<PumpToken>>,
    val fontScale: Z_2<Double>,
) : Function4<y_2, Int, p_2, Int, Unit> {
    override fun invoke(
        pagerState: y_2,
        page: Int,
        composer: p_2,
        changed: Int,
    ) {
        // Negative page indexes also fall through to the else branch and show trendingItems.
        when (page) {
            0 -> {
                composer.U(221667296)
                // For example, hasItemsState true with emptyState [] gives true; when
                // hasItemsState is false, the list is never read because of short-circuiting.
                val showPlaceholder = hasItemsState.value && emptyState.value.isEmpty()
                // Filled.AutoAwesome icon, built once and cached
                var autoAwesomeIcon = extraIconCacheA
                // The icon is built only while extraIconCacheA is null; once it is stored, later
                // calls reuse that object, so changes to the path below only take effect when the
                // cache starts out null.
                if (autoAwesomeIcon == null) {
                    val builder = e_2("Filled.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = V_2(n0.u_2.b)
                    val path = c_2(4, false)
                    // Three subpaths follow, each begun with m and ending in f, and all
                    // coordinates lie inside the 24 by 24 space given to the builder.
                    path.m(19.0f, 9.0f)
                    path.l(1.25f, -2.75f)
                    path.k(23.0f, 5.0f)
                    path.l(-2.75f, -1.25f)
                    path.k(19.0f, 1.0f)
                    path.l(-1.25f, 2.75f)
                    path.k(15.0f, 5.0f)
                    path.l(2.75f, 1.25f)
                    path.k(19.0f, 9.0f)
                    path.f()
                    path.m(11.5f, 9.5f)
                    path.k(9.0f, 4.0f)
                    path.k(6.5f, 9.5f)
                    path.k(1.0f, 12.0f)
                    path.l(5.5f, 2.5f)
                    path.k(9.0f, 20.0f)
                    path.l(2.5f, -5.5f)
                    path.k(17.0f, 12.0f)
                    path.l(-5.5f, -2.5f)
                    path.f()
                    path.m(19.0f, 15.0f)
                    path.l(-1.25f, 2.75f)
                    path.k(15.0f, 19.0f)
                    path.l(2.75f, 1.25f)
                    path.k(19.0f, 23.0f)
                    path.l(1.25f, -2.75f)
                    path.k(23.0f, 19.0f)
                    path.l(-2.75f, -1.25f)
                    path.k(19.0f, 15.0f)
                    path.f()
                    e_2.a(builder, path.a, fill)
                    autoAwesomeIcon = builder.b()
                    extraIconCacheA = autoAwesomeIcon
                }
                TokenListPage(
                    pagerItems,
                    showPlaceholder,
                    2131689908,
                    autoAwesomeIcon,
                    fontScale.value,
                    onPageAction,
                    sydarioColors,
                    composer,
                    0,
                )
                // Closes the bracket opened by composer.U at the start of this branch; every
                // branch must make this matching call.
                composer.q(false)
            }
            1 -> {
                composer.U(221673325)
                // Page 1 never shows the placeholder, and its icon comes from b_2.n() on each call
                // instead of from the cache.
                TokenListPage(
                    filteredItems,
                    false,
                    2131689901,
                    b_2.n(),
                    fontScale.value,
                    onPageAction,
                    sydarioColors,
                    composer,
                    0x30,
                )
                composer.q(false)
            }
            else -> {
                composer.U(221678845)
                TokenListPage(
                    trendingItems,
                    false,
                    2131689902,
                    a_2.G(),
                    fontScale.value,
                    onPageAction,
                    sydarioColors,
                    composer,
                    0x30,
                )
                composer.q(false)
            }
        }
    }
}
