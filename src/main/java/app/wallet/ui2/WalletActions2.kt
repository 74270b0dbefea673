package app.wallet.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import app.feed.RefreshFeedTask
import app.navigation.Destination
import app.token.detail.TokenDetailUiState
import app.trading.LoadingTask
import app.trading.TradeTransaction
import app.trading.TradingViewModel
import app.wallet.FeedRepository2
import app.wallet.TokenRepository
import app.wallet.ValueHolder
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.WalletViewModel2
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Shared click handler for the wallet screens; [kind] selects the action that runs. The wallet
 * list's kinds 2, 4, 8 and 9 are in [WalletListActions]; the address book's kind 0 is in
 * [SavedAddressActions].
 */
class WalletActions2(
    private val target: Any?,
    private val payload: Any?,
    private val state: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Only the argument order differs from the primary constructor: the scope becomes target and
     * payload/state keep their roles.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, payload: Any?, kind: Int) :
        this(scope, payload, state, kind)

    /**
     * Each branch casts target, payload and state to what its kind expects. A mismatched
     * construction throws ClassCastException. Generic casts such as MutableState<Boolean> are
     * unchecked and fail only where the value is used.
     */
    override fun invoke() {
        when (kind) {
            // The state is set to false before the callback runs, so it stays false even if the
            // callback throws.
            1 -> {
                (state as MutableState<Boolean>).value = false
                (target as (String) -> Unit)(payload as String)
            }
            3 -> {
                (target as CoroutineScope).launch(
                    block = FlushJob(payload as TokenRepository, state as ValueHolder, null),
                )
            }
            5 -> {
                val page = state as MutableState<TokenDetailUiState>
                val address = payload as String
                val send = target as (String, String?, Int?, Double?, Double?, Double?) -> Unit
                val state = page.value
                send(
                    address,
                    state.tokenSymbol,
                    state.decimals,
                    state.price,
                    state.marketCap,
                    state.getEffectiveSupply(),
                )
            }
            6 -> {
                val page = state as MutableState<TokenDetailUiState>
                val address = payload as String
                val receive = target as (String, String?, Int?, Double?, Double?, Double?, Double?) -> Unit
                val state = page.value
                // The extra balance argument sits between decimals and price. The Double
                // parameters are positional, so order matters.
                receive(
                    address,
                    state.tokenSymbol,
                    state.decimals,
                    state.userTokenBalance,
                    state.price,
                    state.marketCap,
                    state.getEffectiveSupply(),
                )
            }
            7 -> {
                val selectWalletForDeposit = target as WalletViewModel2
                val isSelectionSheetVisible = state as MutableState<Boolean>
                val walletId = (payload as StoredWallet).id
                selectWalletForDeposit.selectWallet(walletId)
                isSelectionSheetVisible.value = false
            }
            10 -> {
                (target as ClipboardManager).setText(AnnotatedString(payload as String))
                (state as MutableState<Boolean>).value = true
            }
            11 -> {
                (target as ClipboardManager).setText(AnnotatedString(payload as String))
                (state as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
            }
            12 -> {
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                // A non-numeric index throws NumberFormatException, after the haptic has already
                // fired.
                val index = state as String
                (payload as (Int) -> Unit)(Integer.parseInt(index))
            }
            13 -> {
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                val switcher = (state as Destination).route
                (payload as NavController).navigate(switcher) {
                    // Prevents a second copy of the destination when it is already on top of the
                    // back stack.
                    launchSingleTop = true
                }
            }
            14 -> {
                val scope = target as CoroutineScope
                val fetchFeed = payload as FeedRepository2
                val refreshing = state as MutableState<Boolean>
                // Set before launch so the refreshing indicator shows immediately. The task
                // receives the same state.
                refreshing.value = true
                scope.launch(block = RefreshFeedTask(fetchFeed, refreshing, null))
            }
            15 -> {
                val collected = target as (TradeTransaction) -> Unit
                val transaction = payload as TradeTransaction
                val interruptS = state as MutableState<Boolean>
                // If the callback throws, the state stays true.
                collected.invoke(transaction)
                interruptS.value = false
            }
            else -> {
                // Any kind outside 0–15 lands here.
                val listenerAddress = target as CoroutineScope
                val source = payload as TradingViewModel
                val listenerId = state as MutableState<Boolean>
                listenerId.value = true
                listenerAddress.launch(
                    block = LoadingTask(source, listenerId, null),
                )
            }
        }
    }
}
