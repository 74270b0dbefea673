package app.wallet.ui2

import app.pnl.StateContent
import app.token.detail.ActionsHeaderContent
import app.wallet.ui3.WalletHomeViewModel
import app.wallet.ui3.WalletTabItemContent
import app.wallet.ui3.WalletTabSectionContent
import app.wallet.ui3.WalletTabUiState
import androidx.compose.runtime.MutableState
import lambda.TrackedLambda
import lazylist.ListScope
import runtime.MutableValue

/**
 * Shared builder: mode 2 fills the wallet tab's lazy list (mode 1, a swap token selection, is
 * SwapTokenSelection; mode 0, a wallet list with a selection, is in FlowBranches.kt).
 */
@Suppress("UNCHECKED_CAST")
class WalletListBuilder private constructor(
    private val mode: Int,
    private val state: MutableValue,
    private val first: Any?,
    private val item: Any?,
    private val scope: Any?,
    private val extra: Any?,
    private val source: Any?,
    private val holder: Any?,
) : (Any?) -> Unit {

    /**
     * Mode 2 mapping: uiState goes to state, the four actions to first, item, scope and extra,
     * viewModel to source and onItem to holder.
     */
    constructor(
        viewModel: WalletHomeViewModel,
        uiState: MutableValue,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        onFourthAction: () -> Unit,
        onItem: (Any?) -> Unit,
    ) : this(2, uiState, onFirstAction, onSecondAction, onThirdAction, onFourthAction, viewModel, onItem)

    override fun invoke(scope0: Any?) {
        when (mode) {
            else -> {
                val listScope = scope0 as ListScope
                // Item order is fixed: header, section 0, state content, item 0, optional section
                // 1, item 1, section 2.
                val header = ActionsHeaderContent(
                    first as () -> Unit,
                    item as () -> Unit,
                    scope as () -> Unit,
                    extra as () -> Unit,
                    state
                )
                ListScope.item(listScope, TrackedLambda(true, -1691062188, header))
                val viewModel = source as WalletHomeViewModel
                // The contents take the view model and the callback the other way round from the
                // names used here: WalletTabItemContent (stats, orders, transactions) takes the view
                // model, WalletTabSectionContent (assets, positions) the token callback.
                val tabState = state as MutableState<WalletTabUiState>
                ListScope.item(listScope, TrackedLambda(true, -2092993411, WalletTabItemContent(viewModel, tabState, 0)))
                ListScope.item(listScope, TrackedLambda(true, 2126135324, StateContent(state, 7)))
                val onItem = holder as (Any?) -> Unit
                ListScope.item(listScope, TrackedLambda(true, 2050296763, WalletTabSectionContent(onItem, tabState, 0)))
                // Checked against state.value when the list is built; section 1 is added only when
                // visibleOrders is not empty.
                if ((state.value as WalletTabUiState).visibleOrders.isNotEmpty()) {
                    ListScope.item(listScope, TrackedLambda(true, -581751591, WalletTabItemContent(viewModel, tabState, 1)))
                }
                ListScope.item(listScope, TrackedLambda(true, 1974458202, WalletTabSectionContent(onItem, tabState, 1)))
                ListScope.item(listScope, TrackedLambda(true, 1898619641, WalletTabItemContent(viewModel, tabState, 2)))
                return
            }
        }
    }
}
