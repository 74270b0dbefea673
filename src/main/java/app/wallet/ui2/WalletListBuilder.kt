package app.wallet.ui2

import app.keys.ContentTypeSelector
import app.keys.KeySelector
import app.pnl.StateContent
import app.scope.CoroutineScopeHolder
import app.theme.SydarioColors
import app.token.detail.ActionsHeaderContent
import app.wallet.WalletRepository
import app.wallet.WalletService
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
 * Shared builder: modes 0 and 2 fill a lazy list (mode 1, a swap token selection, is
 * SwapTokenSelection).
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
