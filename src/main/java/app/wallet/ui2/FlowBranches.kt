package app.wallet.ui2

import D3.CopyPnlCardAction
import Q.V0_2
import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.wallet.sheet.TokenSheet
import app.wallet.ui3.ScreenAction
import app.wallet.ui3.SendState
import app.wallet.ui3.TokenHolding
import H3.ExportUiState
import H3.ExportViewModel
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.flow.update
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.feed.RefreshFeedTask
import app.market.MarketTokenForm
import app.token.detail.TokenDetailUiState
import app.trading.LoadingTask
import app.trading.TradeTransaction
import app.trading.TradingViewModel
import app.wallet.FeedRepository2
import app.wallet.MarketRepository
import app.wallet.TokenRepository
import com.sydario.wallet.data.model.MarketToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The kinds of WalletActions, WalletActions2 and WalletActionLambda2 whose flows are not built yet,
// moved out of those files, which are in the build with their other kinds: the PnL card's copy as an
// image (WalletActions kind 3), the market's favourite star (4), the token detail's send and receive
// (WalletActions2 kinds 5 and 6), the trading screen's trade and loading (15 and else) and the market
// token form's save (WalletActionLambda2 else). Also two whose coroutine the first commit doesn't
// hold and no screen reaches: WalletActions kind 2 (ResetCoroutine) and WalletActions2 kind 14, the
// feed's refresh (RefreshFeedTask); and WalletActions kind 7, the export screen's copy, which needs
// the export state's exportText and copied flag (H3.ExportUiState, app/wallet/ui3's ExportKeyUiState
// has neither). And ScreenContentLambda kind 2, a send confirmation sheet over a SendState and a
// TokenHolding whose token and amount it reads, and TokenSheet, none of which the first commit holds:
// the withdraw screen confirms in its dialog with ModeContent's text instead. To bring one back, move
// its branch into its class again.

class WalletActions(val target: Any?, val payload: Any?, val state: Any?, val extra: Any?, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            // The reset runs asynchronously. Both flags are cleared at once, without waiting for
            // it.
            2 -> {
                val repository = payload as TokenRepository
                (target as CoroutineScope).launch(block = ResetCoroutine(repository, null))
                (state as MutableState<Boolean>).value = false
                (extra as MutableState<Boolean>).value = false
            }
            3 -> {
                val context = extra as Context
                val haptic = state as HapticFeedback
                val layer = payload as q0.c_2
                (target as CoroutineScope).launch(block = CopyPnlCardAction(layer, context, haptic, null))
            }
            4 -> {
                (target as MarketRepository).toggleFavourite(payload as String, extra as String)
                (state as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            7 -> {
                val text = AnnotatedString((state as MutableState<ExportUiState>).value.exportText())
                (target as ClipboardManager).setText(text)
                (payload as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (extra as ExportViewModel).state.update { it.copy(copied = true) }
            }
        }
        return Unit
    }
}

class WalletActions2(private val target: Any?, private val payload: Any?, private val state: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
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

class WalletActionLambda2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            else -> {
                val form = first as MarketTokenForm
                val text = form.input.read()
                // Empty input is neither saved nor followed by the a(9) call.
                if (text.length > 0) {
                    val tokenId = (second as MarketToken).id
                    form.store.save(tokenId, text)
                    (third as v0.b_2).a(9)
                }
                return Unit
            }
        }
    }
}

class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    private val kind: Int
    private val payload: Any?
    private val theme: AppColors
    private val state: MutableState<*>
    private val extra: Any?
    private val callback: Any?
    private val label: Any?

    // Content of the send bottom sheet.
    constructor(
        payload: SendState,
        theme: AppColors,
        state: MutableState<*>,
        extra: MutableState<*>,
        callback: MutableState<*>,
        label: MutableState<*>,
    ) {
        kind = 2
        this.payload = payload
        this.theme = theme
        this.state = state
        this.extra = extra
        this.callback = callback
        this.label = label
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        when (kind) {
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sendState = payload as SendState
                    // loading and the holding are read from state on each pass, so the sheet
                    // recomposes when they change.
                    val loading = state.value as Boolean
                    val holdingState = extra as MutableState<*>
                    val symbol = (holdingState.value as TokenHolding).token.symbol()
                    val amount = (holdingState.value as TokenHolding).amount()
                    composer.startReplaceGroup(-1617609951)
                    // confirm is cached with no key, so it keeps the first sheetState and label
                    // states it was built with.
                    var confirm = composer.rememberedValue()
                    val sheetState = callback as MutableState<*>
                    if (confirm === empty) {
                        val otherState = label as MutableState<*>
                        confirm = SheetAction(sheetState, otherState, 6)
                        composer.updateRememberedValue(confirm)
                    }
                    var dismiss = V0_2.d(-1617605680, composer, false)
                    // dismiss is also built once and reused on later passes.
                    if (dismiss === empty) {
                        dismiss = ScreenAction(sheetState, 20)
                        composer.updateRememberedValue(dismiss)
                    }
                    composer.endReplaceGroup()
                    TokenSheet(
                        sendState.recipient, loading, symbol, amount, confirm as Function0<*>, dismiss as Function0<*>,
                        theme, composer, 221184,
                    )
                }
                return Unit
            }
        }
    }
}
