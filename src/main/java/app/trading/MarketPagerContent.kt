package app.trading

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import theme.AppColors
import app.wallet.ui.MarketPagerBody
import com.sydario.wallet.data.model.MarketToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v0.a_2

/**
 * Content of one page of the market pager.
 * Shows the tokens of the page's tab, sorted by the selected sort, inside a pull-to-refresh box.
 *
 * @param viewModel The view model holding the token lists and the sort.
 * @param scope Coroutine scope used to launch the refresh.
 * @param theme Theme colors used for styling.
 * @param showFilters Passed on to the page body.
 * @param onTokenClick Callback invoked when a token is clicked.
 * @param showInfo Passed on to the page body.
 * @param selectedToken Passed on to the page body.
 */
class MarketPagerContent(
    val viewModel: TradingViewModel,
    val scope: CoroutineScope,
    val isLoadingMarket: MutableState<Boolean>,
    val isLoadingWallet: MutableState<Boolean>,
    val isRefreshing: MutableState<Boolean>,
    val isError: MutableState<Boolean>,
    val isEmpty: MutableState<Boolean>,
    val theme: AppColors,
    val showFilters: MutableState<Boolean>,
    val listState: a_2,
    val onTokenClick: (MarketToken) -> Unit,
    val showInfo: MutableState<Boolean>,
    val selectedToken: MutableState<Boolean>
) : (PagerScope, Int, Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is; the body checks the flags itself.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { Content(pagerScope, page, flags) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    fun Content(pagerScope: PagerScope, page: Int, flags: Int) {
        val composer = currentComposer
        val tabs = marketTabs
        val tab = tabs[page]
        val viewModel = viewModel
        val market = viewModel.marketManager
        // The list depends on the category's ordinal; a category beyond ordinal 7 throws.
        var reloaded: List<MarketToken> = when (tabs[page].category.ordinal) {
            0 -> market.favouriteTokens.value as List<MarketToken>
            1 -> market.trendingTokens.value as List<MarketToken>
            2 -> market.topTradedTokens.value as List<MarketToken>
            3 -> market.topOrganicTokens.value as List<MarketToken>
            4 -> market.recentTokens.value as List<MarketToken>
            5 -> market.graduatedTokens.value as List<MarketToken>
            6 -> market.majorTokens.value as List<MarketToken>
            7 -> market.stockTokens.value as List<MarketToken>
            else -> throw NoWhenBranchMatchedException()
        }
        val selectedSort = viewModel.selectedSort.value
        // With no sort selected, the token lists' own order is kept.
        if (selectedSort != null) {
            // sortedWith returns a sorted copy, so the manager's list is left unchanged;
            // comparator mode 0 is used when ascending, 1 otherwise.
            reloaded = if (viewModel.sortAscending.value) {
                reloaded.sortedWith(TokenComparator(selectedSort, 0))
            } else {
                reloaded.sortedWith(TokenComparator(selectedSort, 1))
            }
        }
        // Error and empty states count as loading for the page body, as do both load flags and the
        // outer refresh flag.
        val isLoading = isLoadingMarket.value || isLoadingWallet.value || isRefreshing.value || isError.value || isEmpty.value
        composer.startReplaceableGroup(1693337895)
        var refreshing = composer.rememberedValue()
        // This refreshing state is remembered per page and starts false; it is separate from
        // isRefreshing.
        if (refreshing == Composer.Empty) {
            refreshing = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(refreshing)
        }
        val refreshingState = refreshing as MutableState<Boolean>
        composer.endReplaceableGroup()
        val refreshingValue = refreshingState.value
        composer.startReplaceableGroup(1693342625)
        val scope = scope
        // The callback is rebuilt only when the scope or view model instance changes, so every
        // build captures the current pair.
        val changed = composer.changedInstance(scope) or composer.changedInstance(viewModel)
        var refreshCallback = composer.rememberedValue()
        if (changed || refreshCallback == Composer.Empty) {
            // Setting the flag before launching shows the indicator at once; loadingTask clears it
            // when the load ends.
            refreshCallback = {
                refreshingState.value = true
                scope.launch { loadingTask(viewModel, refreshingState) }
            }
            composer.updateRememberedValue(refreshCallback)
        }
        composer.endReplaceableGroup()
        val showFilters = showFilters
        val listState = listState
        val onTokenClick = onTokenClick
        val showInfo = showInfo
        val tokenClick = onTokenClick
        PullToRefreshBox(
            isRefreshing = refreshingValue,
            onRefresh = refreshCallback as () -> Unit,
            content = asComposable(composableLambda(
                composer,
                -1646039484,
                true,
                MarketPagerBody(
                    tab,
                    reloaded,
                    theme,
                    isLoading,
                    viewModel,
                    showFilters,
                    listState,
                    tokenClick,
                    showInfo,
                    selectedToken
                )
            ))
        )
    }
}
