/*
 * Builds the home market tab from TradingViewModel: a filter row, time-frame and sort controls,
 * and a HorizontalPager whose page follows the view model's selectedTab. Every market list and
 * loading flag is collected at the top so that any change recomposes the screen, and key() around
 * the page content passes that change into the page. A pool of seven remembered boolean states is
 * handed to the page content; the first holds whether the current tab's list is still loading and
 * empty. Clicks go through MarketActions, WalletNavigationLambda and TokenDropdownContent, each
 * built with a kind number.
 */
package app.market.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.feed.ui.MarketComposables
import app.trading.MarketActions
import app.trading.MarketPagerContent
import app.trading.TokenDropdownContent
import app.trading.TokenSort
import app.trading.TradingViewModel
import app.trading.marketTabs
import app.trading.pagerSyncTask
import app.trench.WalletNavigationLambda
import app.wallet.TimeFrame
import theme.LabelTextStyle
import theme.LocalAppColors

/**
 * The home tab: the market lists as chips, the time frames of the ranked lists and the sort menu
 * above a pager with a page per list and time frame (MarketPagerContent), kept on the view model's
 * selected page. A tap on a token opens it with [onOpenToken].
 */
@Composable
fun MarketScreen(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onOpenToken: (String) -> Unit, modifier: Modifier? = null) {
    // Resolved from the current ViewModelStoreOwner, so the screen shares the instance scoped to
    // that owner.
    val viewModel: TradingViewModel = hiltViewModel()
    val colors = LocalAppColors.current
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val market = viewModel.marketManager
    val selectedTab by viewModel.selectedTab.collectAsState()
    val sort by viewModel.selectedSort.collectAsState()
    val ascending by viewModel.sortAscending.collectAsState()
    // The pages read the lists' current values; collecting them here recomposes the pager when one changes.
    val lists = listOf(market.favouriteTokens, market.trendingTokens, market.topTradedTokens, market.topOrganicTokens,
        market.recentTokens, market.graduatedTokens, market.majorTokens, market.stockTokens).map { it.collectAsState().value }
    // Read by the tab category's ordinal like lists, so the two lists' positions must line up with
    // that enum.
    val loading = listOf(market.stocksLoading, market.trendingLoading, market.topTradedLoading, market.topOrganicLoading,
        market.recentLoading, market.graduatedLoading, market.majorsLoading, market.stocksLoading).map { it.collectAsState().value }
    // These values are discarded; collecting them only recomposes the screen when the favourites
    // or the SOL price change.
    market.favouriteMints.collectAsState().value
    viewModel.walletManager.solPrice.collectAsState().value
    // selectedTab indexes marketTabs directly, so it must stay within marketTabs' range.
    val tab = marketTabs[selectedTab]
    // Created once; each position keeps the same meaning for the page content for the screen's
    // lifetime.
    val states = remember { List(7) { mutableStateOf(false) } }
    val isLoadingMarket = states[0]
    // Reassigned on each composition: with loading true and the list empty it is true, and once
    // the list has items it turns false even while loading continues.
    isLoadingMarket.value = loading[tab.category.ordinal] && lists[tab.category.ordinal].isEmpty()
    val page = remember { mutableStateOf(selectedTab) }
    // page mirrors selectedTab on each composition so the sync task reads the latest tab.
    page.value = selectedTab
    val pagerState = rememberPagerState(initialPage = selectedTab) { marketTabs.size }
    // Restarts on each tab change, cancelling the previous sync.
    LaunchedEffect(selectedTab) { pagerSyncTask(E.e_2(pagerState), page) }
    DisposableEffect(viewModel) { MarketActions(viewModel, 0)(this) as DisposableEffectResult }
    val onCategory = remember(viewModel) { WalletNavigationLambda(haptic, 9, viewModel) }
    val onTokenClick = remember(onOpenToken) { { token: com.sydario.wallet.data.model.MarketToken -> onOpenToken(token.mint) } }
    // A null modifier falls back to the empty Modifier.
    Column(modifier ?: Modifier) {
        MarketComposables.MarketFilterRow(tab.category, { onCategory(it) }, colors)
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Time frames show only for tabs that have one; the tab's own frame is drawn in the
            // accent color.
            if (tab.timeFrame != null) {
                for (frame in TimeFrame.entries) {
                    TextButton({ MarketActions(viewModel, 1)(frame) }) {
                        Text(frame.value, color = if (frame == tab.timeFrame) colors.accent else colors.textMuted, style = LabelTextStyle)
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            Box {
                // The menu's open state lives in this Box and is also handed to the dropdown
                // content, which can close it.
                val expanded = remember { mutableStateOf(false) }
                TextButton({ expanded.value = !expanded.value }) {
                    // A null sort means the list's rank order.
                    Text("Sort: " + (sort?.label ?: "Rank"), color = colors.textSecondary, style = LabelTextStyle)
                }
                DropdownMenu(expanded.value, { expanded.value = false }) {
                    // The reset callback clears the sort on the view model directly, without a
                    // MarketActions call.
                    TokenDropdownContent(sort, { viewModel.selectedSort.value = null }, { it: TokenSort? -> MarketActions(viewModel, 2)(it) },
                        ascending, expanded, colors)(this, currentComposer, 0)
                }
            }
        }
        // Swipes cannot change the page; only selectedTab, through the sync effect, moves it.
        HorizontalPager(pagerState, userScrollEnabled = false) { index ->
            val content = remember(viewModel, scope) {
                // Built once for each page and kept while viewModel and scope stay the same, so
                // each page holds its own final state.
                MarketPagerContent(viewModel, scope, isLoadingMarket, states[1], states[2], states[3], states[4], colors, states[5],
                    haptic, onTokenClick, states[6], mutableStateOf(false))
            }
            // The page reads the lists and the sort as plain values: it is composed again when they change.
            key(lists, loading, sort, ascending) { content(this, index, currentComposer, 0) }
        }
    }
}
