/*
 * Runs one of three callbacks on the view model, chosen by kind: 0 builds a DisposeAction, 1
 * switches tab by time frame, and any other value applies a sort choice.
 */
package app.trading

import app.compose.DisposeAction
import app.wallet.TimeFrame

/**
 * Shared callback class; [kind] selects the action that runs.
 */
class MarketActions(val state: TradingViewModel, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> DisposeAction(13, state)

        1 -> {
            val interval = p1 as TimeFrame
            val selected = marketTabs[state.selectedTabState.value].category
            // Keeps the current tab's category and looks for a tab pairing it with the chosen time
            // frame; if none exists, -1 leaves the selection unchanged.
            val idx = marketTabs.indexOfFirst { tab -> tab.category == selected && tab.timeFrame == interval }
            if (idx >= 0) state.selectTab(idx)
            Unit
        }

        else -> {
            val sort = p1 as TokenSort
            // Picking the current sort again flips its direction
            if (state.selectedSort.value == sort) {
                state.sortAscending.value = !state.sortAscending.value
            } else {
                state.selectedSort.value = sort
                state.sortAscending.value = false
            }
            Unit
        }
    }
}
