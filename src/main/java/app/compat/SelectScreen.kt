/*
 * Builds the trenchscope tab from TrenchViewModel's live feed. On every recomposition the raw
 * pairs are split into the three page lists, each narrowed by the filter at the same index. Two
 * launched effects keep the pager and the view model's category in step. The tab row and the
 * filter sheet both key off that category.
 */
package app.compat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.trade.ui.renderTransactionFilterTab
import app.trench.CoroutineLauncher
import app.trench.PagerTabCheckCoroutine
import app.trench.PagerTabSyncCoroutine
import app.trench.PairCategory
import app.trench.ResetPageFilter
import app.trench.ReversedComparator
import app.trench.StateCollector
import app.trench.TrenchFilterPredicate
import app.trench.TrenchPagerContent
import app.trench.TrenchViewModel
import app.trench.WalletNavigationLambda
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * The trenchscope tab: the new pairs that PumpPortal and Supabase report, live, in three pages
 * (new; about to graduate, bonding curve at 10 % or more; graduated), each narrowed by its own
 * filter, which the filter sheet edits and resets. Tapping a pair opens its detail.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SelectScreen(onOpenToken: (String) -> Unit, modifier: Modifier? = null) {
    val viewModel: TrenchViewModel = hiltViewModel()
    val colors = LocalAppColors.current
    val feed = viewModel.pumpPortal
    // StateCollector runs for as long as this view model stays in the composition; a different
    // view model restarts it.
    LaunchedEffect(viewModel, block = StateCollector(viewModel, null) as suspend CoroutineScope.() -> Unit)
    val pairs = feed.pairs.collectAsState()
    val graduated = feed.graduatedTokens.collectAsState()
    val loading = feed.newPairsLoading.collectAsState()
    val connected = feed.connected.collectAsState()
    val solPrice = viewModel.walletManager.totalBalance.collectAsState()
    val category = viewModel.category.collectAsState()
    // The filters are read in page order, so filters[i] belongs to page i; the page lists, the tab
    // counts and the filter sheet all index this list by that position.
    val filters = listOf(viewModel.emptyFilter, viewModel.bondingFilter, viewModel.dayFilter).map { it.collectAsState().value }
    val newPairs = pairs.value.filter(TrenchFilterPredicate(filters[0], 0))
    // The graduating pairs are the only list that is sorted; the other two keep the feed's order.
    val aboutToGraduate = pairs.value.filter(TrenchFilterPredicate(filters[1], 1)).sortedWith(ReversedComparator() as Comparator<Any?>)
    // Pairs that migrated while listed, then Supabase's graduated tokens.
    val graduatedPairs = ArrayList((pairs.value.filter { it.isGraduated } + graduated.value).distinctBy { it.mint }.filter(filters[2]::matchesToken))

    // The pager opens on the stored category's page and takes its page count from PairCategory.
    // The titles and counts lists hold three entries, so that count has to stay at three.
    val pagerState = rememberPagerState(category.value.ordinal) { PairCategory.entries.size }
    val scope = rememberCoroutineScope()
    // This effect reruns whenever the category changes, and the next one reruns whenever the user
    // settles on a new page. Together they keep pager and category aligned in both directions.
    LaunchedEffect(category.value) { PagerTabCheckCoroutine(pagerState, category)(this) }
    LaunchedEffect(pagerState.currentPage) { PagerTabSyncCoroutine(pagerState, viewModel, category)(this) }
    val showFilters = remember { mutableStateOf(false) }
    val titles = listOf("New", "Graduating", "Graduated")
    // The counts are taken after filtering, so a tab shows how many pairs its page actually lists.
    val counts = listOf(newPairs.size, aboutToGraduate.size, graduatedPairs.size)

    Column((modifier ?: Modifier).fillMaxSize().background(colors.background)) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("TrenchScope", Modifier.weight(1f), color = colors.text, style = TitleTextStyle)
            // The header shows "Live" in the accent color while the feed reports a connection,
            // otherwise "Connecting…" in muted text.
            Text(if (connected.value) "Live" else "Connecting…", color = if (connected.value) colors.accent else colors.textMuted, style = CaptionTextStyle)
            IconButton({ showFilters.value = true }) { Icon(Icons.Filled.FilterAlt, "Filters", tint = colors.textSecondary) }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            titles.forEachIndexed { page, title ->
                val select = remember(pagerState, scope) { CoroutineLauncher(page, pagerState, scope) }
                // A tab is highlighted by the category's ordinal, not the pager's current page, so
                // the highlight moves only once the category follows the page.
                PageTab(title, counts[page], category.value.ordinal == page, Modifier.weight(1f), { select() }, colors)
            }
        }
        // The tap handler passes only the pair's mint on to onOpenToken; the loading, pairs and
        // SOL-balance states go in wrapped rather than read.
        val pageContent = TrenchPagerContent(
            newPairs, { onOpenToken(it.mint) }, colors, aboutToGraduate, graduatedPairs,
            U.Z_2(loading), U.Z_2(pairs), U.Z_2(solPrice),
        )
        // weight(1f) gives the pager all the height left below the header and tab rows.
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { page ->
            pageContent(this, page, U.p_2.of(currentComposer), 0)
        }
    }
    if (showFilters.value) {
        // Remembered per view model, so the same instance serves every opening of the sheet; it is
        // handed the category state rather than its current value.
        val setFilter = remember(viewModel) { WalletNavigationLambda(viewModel, 0, category) }
        val reset = remember(viewModel) { ResetPageFilter(viewModel) }
        // The sheet works on the current category's slot, e.g. ordinal 1 gives filters[1] and the
        // title "Graduating".
        val page = category.value.ordinal
        // Closing the sheet only clears showFilters; the filter state itself lives in the view
        // model.
        renderTransactionFilterTab(filters[page], titles[page], { setFilter(it) }, { showFilters.value = false }, { reset() }, colors)
    }
}

/** A page's tab: its title and how many pairs it lists, highlighted while it is selected. */
@Composable
private fun PageTab(title: String, count: Int, selected: Boolean, modifier: Modifier, onClick: () -> Unit, colors: AppColors) {
    // Clip comes before background and clickable, so both the chip fill and the touch area are
    // rounded; padding comes last, so the padded area is clickable too.
    Row(
        modifier.clip(RoundedCornerShape(8.dp)).background(if (selected) colors.chip else Color.Transparent).clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = if (selected) colors.text else colors.textMuted, style = LabelTextStyle)
        // The count stays muted whether or not the tab is selected; only the title changes color.
        Text(count.toString(), color = colors.textMuted, style = CaptionTextStyle)
    }
}
