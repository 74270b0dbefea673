/*
 * Renders one item of the wallet tab's lazy list, choosing its content by kind. Kind 0 shows
 * portfolio statistics worked out from the portfolio manager, kind 1 shows the order list with an
 * action per order, and any other value shows trade history and wallet transactions. The list
 * calls invoke with its composer, which runs Content. Each branch reads the current
 * WalletTabUiState from stateHolder when it recomposes.
 */
package app.wallet.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.wallet.ui.ActionDispatcher
import app.wallet.ui.LambdaDispatcher
import app.wallet.ui2.LoadWalletAction
import U.Z_2
import app.trade.ui.TradesTabs
import app.trade.ui.showList
import app.trade.ui.statsSection

class WalletTabItemContent(
    val tabState: WalletHomeViewModel,
    val stateHolder: MutableState<WalletTabUiState>,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    // The list builder hands this to the lazy list as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: LazyItemScope, composer: Composer, changed: Int) {
        // Content needs the item scope, so it is captured in a composable lambda, which takes the
        // composer and change flags as extra parameters; the cast below depends on that.
        val content: @Composable () -> Unit = { Content(receiver) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content(receiver: LazyItemScope) {
        when (kind) {
            0 -> {
                val state = stateHolder.value
                val solPrice = tabState.mutableState.value.solPriceUsd
                val stats = tabState.portfolioManager.tokenStats.value
                // For each holding whose mint has stats, this adds current value plus sell
                // proceeds minus buy cost, and a holding without stats adds 0: value 50, sold 30,
                // bought 100 gives -20.
                val invested = tabState.portfolioManager.holdings.value.sumOf { holding ->
                    val stat = stats[holding.mint] ?: return@sumOf 0.0
                    holding.valueUsd + stat.sellUsd - stat.buyUsd
                }
                val closedTrades = tabState.portfolioManager.tokenSummaries
                // Every closed summary counts here, whether it won or lost.
                val realizedPnl = closedTrades.value.sumOf { it.realizedPnlUsd }
                val trades = closedTrades.value
                // Share of closed trades with a positive result, in percent
                val winRate = if (trades.isEmpty()) {
                    // With no closed trades there is no rate, which also avoids dividing zero by
                    // zero.
                    null
                } else {
                    // For example, 3 of 4 trades above zero gives 75.0; a trade at exactly 0.0
                    // does not count as a win.
                    trades.count { it.realizedPnlUsd > 0.0 }.toDouble() / trades.size * 100
                }
                statsSection(
                    totalCostUsd = invested,
                    totalRealizedPnlUsd = realizedPnl,
                    winRate = winRate,
                    stats = state.stats.summary
                )
            }
            1 -> {
                val state = stateHolder.value
                // An active order is cancelled with the selected wallet's key, a past one dismissed.
                val scope = rememberCoroutineScope()
                // remember keeps one wrapper, starting with a null String, across recompositions;
                // its value goes to showList as busyKey and the wrapper itself goes to
                // LoadWalletAction.
                val cancelling = remember { Z_2(mutableStateOf<String?>(null)) }
                // Rebuilt only when tabState changes.
                val dismiss = remember(tabState) { LambdaDispatcher(7, tabState) }
                // Only a status exactly equal to "active" takes the cancel path; every other
                // status string, including "Active", takes the dismiss path.
                showList(
                    orders = state.visibleOrders,
                    showScannerSnack = tabState::showScannerMonitoringSnack,
                    busyKey = cancelling.value,
                    onAction = { order ->
                        if (order.status != "active") ActionDispatcher(dismiss, 11, order).invoke()
                        else LoadWalletAction(tabState.walletManager.getSelectedWallet(), tabState.walletManager, order, scope, cancelling, tabState.triggerOrderManager).invoke()
                    }
                )
            }
            else -> {
                // Reached for every kind other than 0 and 1.
                val state = stateHolder.value
                // TradesTabs receives loadWalletTransactions as a callback and decides when to
                // call it.
                TradesTabs(
                    tradeHistory = state.recentTrades,
                    myTransactions = state.walletTransactions,
                    tokenInfoMap = state.tradeTokenInfo,
                    isLoadingTradeHistory = state.isLoadingStats,
                    isLoadingTransactions = state.isLoadingTransactions,
                    loadTransactions = tabState::loadWalletTransactions
                )
            }
        }
    }
}
