package app.wallet.ui2

import app.keys.ContentTypeSelector
import app.keys.KeySelector
import app.pnl.StateContent
import app.scope.CoroutineScopeHolder
import app.theme.SydarioColors
import app.token.detail.ActionsHeaderContent
import app.wallet.WalletRepository
import app.wallet.WalletService
import app.wallet.ui3.DelayedStateUpdate
import app.wallet.ui3.SwapSide
import app.wallet.ui3.SwapToken
import app.wallet.ui3.WalletHomeViewModel
import app.wallet.ui3.WalletTabItemContent
import app.wallet.ui3.WalletTabSectionContent
import app.wallet.ui3.WalletTabUiState
import com.sydario.wallet.data.model.StoredWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambda.TrackedLambda
import layout.IndexKey
import lazylist.ListScope
import runtime.MutableValue

/**
 * Shared builder: modes 0 and 2 fill a lazy list, mode 1 handles a swap token selection.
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
     * Mode 1 mapping: fromToken goes to state, amount to first, side to item, coroutineScope to
     * scope, quote to extra, toToken to source and error to holder.
     */
    constructor(
        side: SwapSide,
        coroutineScope: CoroutineScope,
        fromToken: MutableValue,
        amount: MutableValue,
        quote: MutableValue,
        toToken: MutableValue,
        error: MutableValue,
    ) : this(1, fromToken, amount, side, coroutineScope, quote, toToken, error)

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

    /**
     * Mode 0 mapping: wallets goes to state, selection to first, wallet to item, service to scope,
     * scopeHolder to extra, repository to source and colors to holder.
     */
    constructor(
        wallets: MutableValue,
        wallet: StoredWallet,
        service: WalletService,
        scopeHolder: CoroutineScopeHolder,
        repository: WalletRepository,
        colors: SydarioColors,
        selection: MutableValue,
    ) : this(0, wallets, selection, wallet, service, scopeHolder, repository, colors)

    override fun invoke(scope0: Any?) {
        when (mode) {
            0 -> {
                val listScope = scope0 as ListScope
                // The list is read once when the builder runs. An empty list adds no items.
                val value = state.value as List<*>
                val keyOf = KeySelector(7)
                val size = value.size
                // Keys and content types are built from the same list as the count, so they stay
                // aligned by index.
                val key = IndexKey(keyOf, 5, value)
                val contentType = ContentTypeSelector(value, 3)
                val coroutineHolder = extra as CoroutineScopeHolder
                val colors = holder as SydarioColors
                val selection = first as MutableValue
                val wallet = item as StoredWallet
                val service = scope as WalletService
                val repository = source as WalletRepository
                val content = WalletItemContent(value, wallet, service, coroutineHolder, repository, colors, selection)
                listScope.items(size, key, contentType, TrackedLambda(true, -632812321, content))
                return
            }
            1 -> {
                val selected = scope0 as SwapToken
                // Ordinal 0 is the from side and 1 the to side; any other ordinal throws
                // NoWhenBranchMatchedException.
                val ordinal = (item as SwapSide).ordinal
                val fromToken = state
                val amount = first as MutableValue
                val quote = extra as MutableValue
                val toToken = source as MutableValue
                // Both sides clear the quote, and error is cleared afterwards. A from selection
                // also blanks amount, so it never passes the launch check below; only a to
                // selection with an amount already entered can launch.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    toToken.value = selected
                    quote.value = null
                } else {
                    fromToken.value = selected
                    amount.value = ""
                    quote.value = null
                }
                (holder as MutableValue).value = null
                // Both tokens chosen and an amount entered
                if (fromToken.value as SwapToken? != null && toToken.value as SwapToken? != null && (amount.value as String).isNotBlank()) {
                    (scope as CoroutineScope).launch(block = DelayedStateUpdate(2, null))
                }
                return
            }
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
                ListScope.item(listScope, TrackedLambda(true, -2092993411, WalletTabSectionContent(viewModel, state, 0)))
                ListScope.item(listScope, TrackedLambda(true, 2126135324, StateContent(state, 7)))
                val onItem = holder as (Any?) -> Unit
                ListScope.item(listScope, TrackedLambda(true, 2050296763, WalletTabItemContent(onItem, state, 0)))
                // Checked against state.value when the list is built; section 1 is added only when
                // entries is not empty.
                if ((state.value as WalletTabUiState).entries.isNotEmpty()) {
                    ListScope.item(listScope, TrackedLambda(true, -581751591, WalletTabSectionContent(viewModel, state, 1)))
                }
                ListScope.item(listScope, TrackedLambda(true, 1974458202, WalletTabItemContent(onItem, state, 1)))
                ListScope.item(listScope, TrackedLambda(true, 1898619641, WalletTabSectionContent(viewModel, state, 2)))
                return
            }
        }
    }
}
