package app.trading

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.wallet.MarketTab
import app.wallet.TimeFrame

/**
 * A tap on a category of the home tab (the market-tab body of app.trench.WalletNavigationLambda,
 * first the haptic feedback, second the view model): selects the category's page.
 */
class MarketCategoryAction(val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val category = p0 as MarketTab
        (first as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
        val viewModel = second as TradingViewModel
        val categoryIndex = marketTabs.indexOfFirst { it.category == category }
        // A category with no entry in marketTabs selects nothing and leaves the
        // current tab.
        if (categoryIndex >= 0) {
            if (category == MarketTab.TRENDING || category == MarketTab.TOP_TRADED || category == MarketTab.TOP_ORGANIC) {
                val repository = viewModel.marketManager
                // Categories with a time frame pick the tab matching the chosen frame.
                val timeFrame = when (category.ordinal) {
                    // The frame is chosen by ordinal, not by name. Reordering MarketTab
                    // changes which repository frame is read, and any other ordinal uses
                    // twenty-four hours.
                    1 -> repository.trendingTimeFrame.value
                    2 -> repository.topTradedTimeFrame.value
                    3 -> repository.topOrganicTimeFrame.value
                    else -> TimeFrame.TWENTY_FOUR_HOUR
                }
                val exactIndex = marketTabs.indexOfFirst {
                    it.category == category && it.timeFrame == timeFrame
                }
                // If no tab has the chosen frame, the first tab of that category is
                // selected.
                viewModel.selectTab(if (exactIndex >= 0) exactIndex else categoryIndex)
            } else {
                viewModel.selectTab(categoryIndex)
            }
        }
        return Unit
    }
}
