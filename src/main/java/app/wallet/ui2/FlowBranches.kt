/*
 * Defines function objects that each hold untyped fields plus an integer kind or mode, chosen at
 * construction, and on invocation branch on that number and cast the fields to the types the
 * branch needs. Click actions (WalletActions, WalletActions2, WalletActionLambda2) launch
 * coroutines, write MutableState flags or forward the current screen state to a callback.
 * Composable content objects (ScreenContentLambda, SettingsScreenContent, WalletScreenContent2,
 * WalletRowContent) take a composer and a changed-bits value as arguments, skip when those bits
 * and the composer allow it, and remember click handlers in the composer so that recomposition
 * reuses them. List builders (WalletScreenContent, WalletListBuilder) receive a lazy list or grid
 * scope, then pass item counts, keys, content types and a WalletRowContent or similar row object
 * to its items call. Any field cast to the wrong type throws ClassCastException only when the
 * branch that uses it runs.
 */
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
import app.keys.ContentTypeSelector
import app.keys.KeySelector
import app.scope.CoroutineScopeHolder
import app.theme.SydarioColors
import app.wallet.WalletRepository
import app.wallet.WalletService
import com.sydario.wallet.data.model.StoredWallet
import lambda.TrackedLambda
import layout.IndexKey
import lazylist.ListScope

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
// the withdraw screen confirms in its dialog with ModeContent's text instead. SettingsScreenContent's
// cases 4 to 7: the option chips (SettingsOption), the slippage presets with the custom value in bps
// and the priority fee and tip presets of a trade settings form (the quick trade settings, not
// built; app.actions.Select*Action, SettingsWidgets); the settings screen has their fields in its
// trading card (SectionCardContent). WalletScreenContent2's kind 1, the same form's slippage chips
// and bps field (app.token.detail.LaunchScopedAction, ValueChangeLambda, FieldDecorationLambda), and
// kind 3, the wallet list's top bar (WalletScreenLambdas, app/wallet/ui3's WalletActionsContent and
// the token detail's ActionIconContent, none of which is built yet; the wallet list of ui3 draws its
// own bar). WalletRowContent's modes 1 (the quick trade's price chips) and 3 (a market token row,
// TradingViewModel), with their constructors. WalletScreenContent's kinds 1, 3 and 5 (the market
// grid, the token search and the market list) and 4, the withdraw's recent and saved recipients,
// whose rows are ui3's ComposeRowContent and the token detail's ListItemContent under ui3's
// ThemeKeys headers (not built yet; the withdraw screen lists them itself). To bring one back, move
// its branch into its class again.

class WalletActions(val target: Any?, val payload: Any?, val state: Any?, val extra: Any?, val kind: Int) : Function0<Any> {
    /**
     * The kind picks the branch, and each branch casts target, payload, state and extra in its own
     * way, so a field's type depends on the kind. A kind with no branch, for example 5, does
     * nothing and still returns Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            // launch returns once the ResetCoroutine is started or scheduled, so both boolean
            // states are set to false without waiting for the reset to finish.
            2 -> {
                val repository = payload as TokenRepository
                (target as CoroutineScope).launch(block = ResetCoroutine(repository, null))
                (state as MutableState<Boolean>).value = false
                (extra as MutableState<Boolean>).value = false
            }
            // The copy work runs inside CopyPnlCardAction on target's scope. This branch only
            // casts and hands over payload, the Context and the HapticFeedback, so its click
            // handler returns at once.
            3 -> {
                val context = extra as Context
                val haptic = state as HapticFeedback
                val layer = payload as q0.c_2
                (target as CoroutineScope).launch(block = CopyPnlCardAction(layer, context, haptic, null))
            }
            // payload and extra are both cast to String and passed in that order, payload first.
            // The TextHandleMove haptic runs after toggleFavourite returns, so if the toggle
            // throws there is no haptic.
            4 -> {
                (target as MarketRepository).toggleFavourite(payload as String, extra as String)
                (state as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            // The export text is read from the state's current value when the click happens. The
            // clipboard write, the LongPress haptic and the copied flag then follow in that order,
            // so a failed cast or setText throws before copied becomes true.
            7 -> {
                val text = AnnotatedString((state as MutableState<ExportUiState>).value.exportText())
                (target as ClipboardManager).setText(text)
                (payload as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (extra as ExportViewModel).state.update { it.copy(copied = true) }
            }
        }
        // Every kind ends here, so callers of this Function0<Any> always get Unit.
        return Unit
    }
}

/**
 * Any kind other than 5, 6, 14 and 15 falls through to the else branch, which treats target as a
 * CoroutineScope and payload as a TradingViewModel.
 */
class WalletActions2(private val target: Any?, private val payload: Any?, private val state: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Sends the address together with five values from the token detail state to a
            // six-parameter callback. Three of those parameters are Double?, so swapping price,
            // marketCap or supply still compiles and silently changes their meaning.
            5 -> {
                val page = state as MutableState<TokenDetailUiState>
                val address = payload as String
                val send = target as (String, String?, Int?, Double?, Double?, Double?) -> Unit
                // This local shadows the state field and is a single read of page.value, so every
                // argument below comes from the same TokenDetailUiState snapshot.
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
            // Like kind 5, but the callback takes seven parameters, and userTokenBalance comes
            // right after decimals, before price. Four of them are Double?, so their order is
            // checked only by position.
            6 -> {
                val page = state as MutableState<TokenDetailUiState>
                val address = payload as String
                val receive = target as (String, String?, Int?, Double?, Double?, Double?, Double?) -> Unit
                // A single snapshot read again. Inside this branch, state from here on means the
                // TokenDetailUiState and not the field.
                val state = page.value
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
            // Sets refreshing to true before launching, so the flag is already up when this click
            // returns. RefreshFeedTask gets the same MutableState instance.
            14 -> {
                val scope = target as CoroutineScope
                val fetchFeed = payload as FeedRepository2
                val refreshing = state as MutableState<Boolean>
                refreshing.value = true
                scope.launch(block = RefreshFeedTask(fetchFeed, refreshing, null))
            }
            // The callback runs first and the boolean is cleared afterwards. If the callback
            // throws, the state stays true.
            15 -> {
                val collected = target as (TradeTransaction) -> Unit
                val transaction = payload as TradeTransaction
                val interruptS = state as MutableState<Boolean>
                collected.invoke(transaction)
                interruptS.value = false
            }
            else -> {
                // The names listenerAddress and listenerId hold the scope and the boolean state.
                // As in kind 14, the flag is set to true before LoadingTask is launched with the
                // same state.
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

/**
 * The when has only an else branch, so every kind takes the same path. first must be a
 * MarketTokenForm, second a MarketToken and third a v0.b_2.
 */
class WalletActionLambda2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            else -> {
                val form = first as MarketTokenForm
                // Reads the form's input once, so the length check and the save both use the same
                // text.
                val text = form.input.read()
                // Empty input saves nothing and makes no call on third. Whitespace-only input,
                // such as " ", has length 1 and is saved.
                if (text.length > 0) {
                    val tokenId = (second as MarketToken).id
                    // The text is stored under the MarketToken's id. The call on third comes only
                    // after save returns.
                    form.store.save(tokenId, text)
                    (third as v0.b_2).a(9)
                }
                // Both the saving path and the empty path return Unit.
                return Unit
            }
        }
    }
}

/**
 * Three-argument composable content. The only constructor fixes kind to 2, and invoke has only an
 * else branch, so kind does not change what is drawn.
 */
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    private val kind: Int
    private val payload: Any?
    private val theme: AppColors
    /**
     * Holds the loading flag. invoke reads it as a Boolean during composition.
     */
    private val state: MutableState<*>
    /**
     * A MutableState whose value must be a TokenHolding. invoke reads the symbol and the amount
     * from it.
     */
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
        // Fixed value. No other constructor exists to set a different kind.
        kind = 2
        this.payload = payload
        this.theme = theme
        this.state = state
        this.extra = extra
        this.callback = callback
        this.label = label
    }

    /**
     * p1 is unused, p2 must be a Composer and p3 a Number carrying the changed bits.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        when (kind) {
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bit 0x10 is set and bit 0x01 is clear, and the composer reports
                // skipping. For example, changed 16 gives 16 and may skip, while 17 gives 17 and
                // always recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sendState = payload as SendState
                    // Reading state.value and holdingState.value during composition ties this
                    // content to those snapshot states, so a change to them recomposes it.
                    val loading = state.value as Boolean
                    val holdingState = extra as MutableState<*>
                    // holdingState.value is read twice, once for the symbol and once for the
                    // amount. Both reads happen in the same composition pass.
                    val symbol = (holdingState.value as TokenHolding).token.symbol()
                    val amount = (holdingState.value as TokenHolding).amount()
                    // This replace group wraps both remembered callbacks and must be closed by
                    // endReplaceGroup before TokenSheet is called.
                    composer.startReplaceGroup(-1617609951)
                    var confirm = composer.rememberedValue()
                    val sheetState = callback as MutableState<*>
                    // confirm is built only when the slot is still Composer.Empty. Later
                    // recompositions reuse the first SheetAction, which keeps the callback and
                    // label states it captured on first composition, because nothing here forces a
                    // rebuild.
                    if (confirm === empty) {
                        val otherState = label as MutableState<*>
                        confirm = SheetAction(sheetState, otherState, 6)
                        composer.updateRememberedValue(confirm)
                    }
                    // dismiss comes from V0_2.d with its own key. When the result is
                    // Composer.Empty, a ScreenAction of kind 20 over the same sheet state is built
                    // and stored with updateRememberedValue.
                    var dismiss = V0_2.d(-1617605680, composer, false)
                    if (dismiss === empty) {
                        dismiss = ScreenAction(sheetState, 20)
                        composer.updateRememberedValue(dismiss)
                    }
                    composer.endReplaceGroup()
                    // Gets the recipient from the SendState payload, the loading flag, the symbol
                    // and amount read above, and both remembered callbacks cast to Function0.
                    TokenSheet(
                        sendState.recipient, loading, symbol, amount, confirm as Function0<*>, dismiss as Function0<*>,
                        theme, composer, 221184,
                    )
                }
                // Both the skipped path and the drawn path return Unit.
                return Unit
            }
        }
    }
}

/**
 * caseIndex picks one of four chip layouts: 4 for SettingsOption chips, 5 for slippage presets
 * plus a custom bps field, and 6 and any other value for two preset lists of SOL amounts. The
 * field viewModel is used as the scope and callbacks as the settings in every click action.
 */
class SettingsScreenContent(
    val colors: app.theme.AppColors,
    val viewModel: app.di.CoroutineScopeHolder,
    val callbacks: app.settings.SettingsCallbacks,
    val valueState: U.Z_2<*>,
    val caseIndex: Int,
) : l4.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Reads the fields into locals once per invocation. p1 is unused, p2 is cast to U.p_2 and p3
     * holds the changed bits.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val settings = this.callbacks
        val scope = this.viewModel
        val emptyModifier = g0.n_2.b
        val emptyValue = U.l_2.a
        val state = this.valueState
        val unit = W3.B_2.a
        // Cases 4, 6 and else skip when the changed bits masked with 0x11 equal 16 and
        // composer.C() is true. Case 5 writes the opposite test and builds its content inside it.
        when (caseIndex) {
            4 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val chipRowPolicy = A.a0_2.a(A.k_2.i(8f), g0.b_2.k, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = g0.a_2.d(composer, emptyModifier)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, chipRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, locals, F0.i_2.d)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    composer.U(-735737355)
                    // One chip per SettingsOption entry, in declaration order.
                    for (option in SettingsOption.entries) {
                        val label = option.label
                        // as binds tighter than ===, so state.value is cast first and then
                        // compared by identity. Enum entries are single instances, so exactly the
                        // stored option is selected.
                        val selected = state.value as SettingsOption === option
                        composer.U(-401506729)
                        // Kotlin's or on Booleans does not short-circuit, so all three composer
                        // calls run for every chip. When the result is true, or the slot holds
                        // emptyValue, a new SelectOptionAction is built and passed to composer.e0.
                        val invalid = composer.i(scope) or composer.i(settings) or composer.g(option)
                        var onClick = composer.L()
                        if (invalid || onClick === emptyValue) {
                            onClick = SelectOptionAction(scope, settings, option, 0)
                            composer.e0(onClick)
                        }
                        composer.q(false)
                        // Every chip gets the same colors. Only label, selected and onClick differ
                        // between chips.
                        SettingsWidgets.OptionChip(label, selected, colors, onClick as l4.a_2<W3.B_2>, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            // The content is built when the changed bits masked with 0x11 differ from 16, or when
            // composer.C() is false. Otherwise control goes to composer.P() further down.
            5 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    val spacing = 8f
                    val chipRowPolicy = A.a0_2.a(A.k_2.i(spacing), g0.b_2.k, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = g0.a_2.d(composer, emptyModifier)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, chipRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, locals, F0.i_2.d)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    composer.U(-735717412)
                    // Presets in basis points, shown as percent
                    val iterator = X3.n_2.i0(500, 1000, 2000, 3000, 5000).iterator()
                    val sectionColors = colors
                    while (iterator.hasNext()) {
                        val bps = (iterator.next() as Number).toInt()
                        // Integer division drops any fraction, so 500 shows as "5%", 1000 as "10%"
                        // and 5000 as "50%". A preset of 250 would show as "2%".
                        val label = "${bps / 100}%"
                        // Selection is an exact Int match. A custom value such as 1500 selects no
                        // chip, but it still appears in the field below.
                        val selected = (state.value as Number).toInt() == bps
                        composer.U(-401486445)
                        // composer.e takes the Int bps, so each preset's action is checked against
                        // its own value as well as scope and settings.
                        val invalid = composer.i(scope) or composer.i(settings) or composer.e(bps)
                        var onClick = composer.L()
                        if (invalid || onClick === emptyValue) {
                            // Last argument 0. Each chip's action captures its own bps.
                            onClick = SelectSlippageAction(scope, settings, bps, 0)
                            composer.e0(onClick)
                        }
                        composer.q(false)
                        SettingsWidgets.OptionChip(label, selected, sectionColors, onClick as l4.a_2<W3.B_2>, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(emptyModifier, 4f))

                    // Custom value row
                    val centerVertically = g0.b_2.l
                    // A second row, built with centerVertically and 54, holds the custom field and
                    // its caption.
                    val inputRowPolicy = A.a0_2.a(A.k_2.i(spacing), centerVertically, composer, 54)
                    val inputKeyHash = composer.P
                    val inputLocals = composer.n()
                    val inputRowModifier = g0.a_2.d(composer, emptyModifier)
                    val inputNodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(inputNodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, inputRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, inputLocals, F0.i_2.d)
                    val setInputKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != inputKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(inputKeyHash, composer, inputKeyHash, setInputKeyHash)
                    }
                    U.d_2.V(composer, inputRowModifier, F0.i_2.c)
                    // The field shows the stored value as a whole number of bps. For example, 1500
                    // becomes "1500", not a percent.
                    val bpsText = (state.value as Number).toInt().toString()
                    composer.U(-735694171)
                    // SettingsInputHandler captures only scope and settings, not the current
                    // value, so the handler is rebuilt only when these two checks say so or when
                    // nothing is remembered yet.
                    val invalid = composer.i(scope) or composer.i(settings)
                    var onValueChange = composer.L()
                    if (invalid || onValueChange === emptyValue) {
                        onValueChange = SettingsInputHandler(scope, settings, 6)
                        composer.e0(onValueChange)
                    }
                    composer.q(false)
                    val inputModifier = androidx.compose.foundation.layout.c_2.o(emptyModifier, 80f)
                    val textStyle = O0.J_2.a(
                        AppTypography.styleOfSize(13.0f), sectionColors.textPrimary, 0L, null, null, 0L, 0, 0L, null,
                        null, 16777214
                    )
                    val keyboardOptions = I.Y_2(3, 0, 123)
                    val fieldDefaults = k1_2.a
                    val accent = sectionColors.accent
                    r1_2.a(
                        bpsText, onValueChange as l4.k_2<String, W3.B_2>, inputModifier, false, false, textStyle,
                        null, null, null, null, null, null, null, false, null, keyboardOptions,
                        null, true, 0, 0, null, null,
                        k1_2.c(0L, 0L, 0L, 0L, accent, accent, sectionColors.inputBackground, composer, 2147477247),
                        composer, 384, 12779520, 0, 4030424
                    )
                    val captionStyle = AppTypography.captionStyle
                    // The fixed caption "bps" follows the field in textSecondary, which makes it
                    // clear the typed number is in basis points and not a percent.
                    w2_2.b(
                        "bps", null, sectionColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, captionStyle, composer, 6, 1572864, 65530
                    )
                    composer.q(true)
                    return unit
                }
                // Reached only when the skip test holds. It returns the same unit as the drawn
                // path.
                composer.P()
                return unit
            }
            // SOL presets 0.0005, 0.001, 0.005 and 0.01, each with a SelectSolAmountAction whose
            // last argument is 0.
            6 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val chipRowPolicy = A.a0_2.a(A.k_2.i(8f), g0.b_2.k, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = g0.a_2.d(composer, emptyModifier)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, chipRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, locals, F0.i_2.d)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    composer.U(-735656597)
                    val iterator = X3.n_2.i0(0.0005, 0.001, 0.005, 0.01).iterator()
                    while (iterator.hasNext()) {
                        val amount = (iterator.next() as Number).toDouble()
                        // The formatted amount and " SOL" are passed to V0_2.g to form the chip
                        // label.
                        val label = V0_2.g(SettingsWidgets.formatSol(amount), " SOL")
                        // Selection uses exact Double equality. A stored 0.0015 matches no chip,
                        // and a stored value matches a preset only if it is bitwise the same
                        // Double as that literal.
                        val selected = (state.value as Number).toDouble() == amount
                        composer.U(-401424522)
                        val invalid = composer.i(scope) or composer.i(settings) or composer.c(amount)
                        var onClick = composer.L()
                        if (invalid || onClick === emptyValue) {
                            onClick = SelectSolAmountAction(scope, settings, amount, 0)
                            composer.e0(onClick)
                        }
                        composer.q(false)
                        SettingsWidgets.OptionChip(label, selected, colors, onClick as l4.a_2<W3.B_2>, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            else -> {
                // Any caseIndex other than 4, 5 and 6 lands here. It differs from case 6 only in
                // its first preset, 0.0001 instead of 0.0005, and in passing 1 as the action's
                // last argument.
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val chipRowPolicy = A.a0_2.a(A.k_2.i(8f), g0.b_2.k, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = g0.a_2.d(composer, emptyModifier)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, chipRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, locals, F0.i_2.d)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    composer.U(-735631741)
                    val iterator = X3.n_2.i0(0.0001, 0.001, 0.005, 0.01).iterator()
                    while (iterator.hasNext()) {
                        val amount = (iterator.next() as Number).toDouble()
                        val label = V0_2.g(SettingsWidgets.formatSol(amount), " SOL")
                        val selected = (state.value as Number).toDouble() == amount
                        composer.U(-401399790)
                        val invalid = composer.i(scope) or composer.i(settings) or composer.c(amount)
                        var onClick = composer.L()
                        if (invalid || onClick === emptyValue) {
                            // The last argument, 1, is the only difference from the action built
                            // in case 6 for the same amount.
                            onClick = SelectSolAmountAction(scope, settings, amount, 1)
                            composer.e0(onClick)
                        }
                        composer.q(false)
                        SettingsWidgets.OptionChip(label, selected, colors, onClick as l4.a_2<W3.B_2>, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
        }
    }
}

/**
 * Two-argument content whose fields change type with kind. card is an L5.c_2 in kind 1 and a () ->
 * Unit in kind 3. navController is a TokenRepository or a WalletListViewModel. onRefreshBalance
 * holds the field's String text in kind 1 and is passed on to WalletActionsContent in kind 3.
 */
class WalletScreenContent2(
    val card: Any?,
    val navController: Any?,
    val state: U.Z_2<*>,
    val onRefreshBalance: U.Z_2<*>,
    val colors: app.theme.WalletColors,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Kinds other than 1 and 3 draw nothing and reach the final return Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty = U.l_2.a
        when (kind) {
            1 -> {
                val composer = composerArg as U.p_2
                // Two-argument content tests the low two bits instead of 0x11. It builds unless
                // those bits equal exactly 2 and composer.C() is true. For example, changed 2 may
                // skip, while 3 always builds.
                if (((changedArg as Number).toInt() and 3) != 2 || !composer.C()) {
                    val spacing = 8f
                    val arrangement = A.k_2.i(spacing)
                    val modifier = g0.n_2.b
                    val rowPolicy = A.a0_2.a(arrangement, g0.b_2.k, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = g0.a_2.d(composer, modifier)
                    val rowFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(rowFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, rowPolicy, F0.i_2.e)
                    U.d_2.V(composer, rowLocals, F0.i_2.d)
                    val setRowHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != rowHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(rowHash, composer, rowHash, setRowHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    composer.U(-785657959)
                    val scope = card as L5.c_2
                    val shape = n0.M_2.a
                    val repository = navController as TokenRepository
                    // Preset options in basis points, shown as whole percentages.
                    val iterator = X3.n_2.i0(500, 1000, 2000, 3000, 5000).iterator()
                    while (iterator.hasNext()) {
                        val bps = (iterator.next() as Number).toInt()
                        val selected = (state.value as Number).toInt() == bps
                        val label = "${bps / 100}%"
                        val style = WalletTypography.ofSize(12.0f)
                        // A selected chip draws background-coloured text on an accent fill. The
                        // others draw textSecondary text on surface.
                        val textColor = if (selected) colors.background else colors.textSecondary
                        val clipped = X3.E_2.n(modifier, H.e_2.a(Spacing.cornerRadius))
                        val background = if (selected) colors.accent else colors.surface
                        val filled = androidx.compose.foundation.a_2.b(clipped, background, shape)
                        composer.U(-2118253715)
                        // The action is rebuilt when the checks on scope, repository or this
                        // chip's bps report true, or when nothing is remembered.
                        // LaunchScopedAction gets kind 1.
                        val changed = composer.i(scope) or composer.i(repository) or composer.e(bps)
                        var action = composer.L()
                        if (changed || action === empty) {
                            action = LaunchScopedAction(scope, repository, bps, 1)
                            composer.e0(action)
                        }
                        val onClick = action as () -> Unit
                        composer.q(false)
                        w2_2.b(label,
                                androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.f(filled,
                                false, null, onClick, 7), 12f, spacing), textColor, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
                    }
                    composer.q(false)
                    composer.q(true)
                    val centered = g0.b_2.l
                    val fieldRowPolicy = A.a0_2.a(A.k_2.i(spacing), centered, composer, 54)
                    val fieldRowHash = composer.P
                    val fieldRowLocals = composer.n()
                    val fieldRowModifier = g0.a_2.d(composer, modifier)
                    val fieldRowFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(fieldRowFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, fieldRowPolicy, F0.i_2.e)
                    U.d_2.V(composer, fieldRowLocals, F0.i_2.d)
                    val setFieldRowHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != fieldRowHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(fieldRowHash, composer, fieldRowHash,
                                setFieldRowHash)
                    }
                    U.d_2.V(composer, fieldRowModifier, F0.i_2.c)
                    // The field text is whatever String onRefreshBalance holds right now. A value
                    // of any other type throws here.
                    val text = onRefreshBalance.value as String
                    val fieldStyle = O0.J_2.a(WalletTypography.ofSize(13.0f), colors.textPrimary, 0L, null, null, 0L,
                            0, 0L, null, null, 16777214)
                    val keyboard = I.Y_2(3, 0, 123)
                    val fieldModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(
                            X3.E_2.n(androidx.compose.foundation.layout.c_2.o(modifier, 80f),
                            H.e_2.a(Spacing.cornerRadius)), colors.surface, shape), 12f, spacing)
                    composer.U(-785624394)
                    // Only scope and repository are checked. ValueChangeLambda also receives
                    // onRefreshBalance and kind 4.
                    val changed = composer.i(scope) or composer.i(repository)
                    var onChange = composer.L()
                    if (changed || onChange === empty) {
                        onChange = ValueChangeLambda(onRefreshBalance, scope, repository, 4)
                        composer.e0(onChange)
                    }
                    val onValueChange = onChange as (String) -> Unit
                    composer.q(false)
                    I.h_2.a(text, onValueChange, fieldModifier, false, false, fieldStyle, keyboard, null, true, 0, 0,
                            null, null, null, null,
                            c0.g_2.b(-1185404467, FieldDecorationLambda(colors, onRefreshBalance, 16), composer),
                            composer, 102236160, 196608, 32408)
                    val caption = WalletTypography.caption
                    w2_2.b("bps", null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, caption, composer, 6, 1572864, 65530)
                    composer.q(true)
                    return Unit
                }
                composer.P()
                return Unit
            }
            // Top bar with the same mask-3 skip test. card is the back callback inside
            // ActionIconContent(5, ...), and WalletActionsContent gets the list view model, state,
            // onRefreshBalance and colors.
            3 -> {
                val composer = composerArg as U.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val title = WalletScreenLambdas.title
                    val onBack = card as () -> Unit
                    val navigation = c0.g_2.b(-143245614, ActionIconContent(5, onBack), composer)
                    val walletList = navController as WalletListViewModel
                    val actions = c0.g_2.b(-1031884677,
                            WalletActionsContent(walletList, state, onRefreshBalance, colors), composer)
                    val barHeight = C2_2.a
                    val containerColor = colors.background
                    // textPrimary is passed twice to C2_2.a, once after containerColor.
                    val contentColor = colors.textPrimary
                    Q.w_2.b(title, null, navigation, actions, 0.0f, null,
                            C2_2.a(containerColor, contentColor, contentColor, composer, 18), composer, 3462, 178)
                }
                return Unit
            }
        }
        return Unit
    }
}

/**
 * The private primary constructor takes the mode from one of the two public constructors, so only
 * modes 1 and 3 can exist, and mode 3 takes the else branch. owner, state, callback and onClick
 * mean different things in each mode.
 */
class WalletRowContent private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val colors: app.theme.SydarioColors,
    private val owner: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val onClick: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Mode 1 mapping: owner is the InputHandle, state the selected price, callback the amount
     * state and onClick the showDollar flag.
     */
    constructor(
        items: List<*>,
        colors: SydarioColors,
        handle: InputHandle,
        selected: MutableValue,
        amountState: MutableValue,
        showDollar: MutableValue,
    ) : this(1, items, colors, handle, selected, amountState, showDollar)

    /**
     * Mode 3 mapping: owner is the TradingViewModel, state the favourites set, callback the
     * InputHandle and onClick the open callback. Note that the parameter order differs from the
     * field order.
     */
    constructor(
        items: List<*>,
        viewModel: TradingViewModel,
        handle: InputHandle,
        onOpen: (Any?) -> Unit,
        colors: SydarioColors,
        favorites: MutableValue,
    ) : this(3, items, colors, viewModel, favorites, handle, onOpen)

    /**
     * Arguments are the item scope, the item index, the composer and the flags, in that order.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?) {
        when (mode) {
            1 -> {
                val itemScope = scopeArg as GridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GroupComposer
                val flags = (flagsArg as Number).toInt()
                // When flags bits 0x06 are clear, adds 4 if the scope changed and 2 if it did not.
                // When bits 0x30 are clear, adds 32 or 16 for the index. Skipping needs (dirty and
                // 0x93) == 146. Flags 128 with nothing changed give 130, then 146, so the item
                // skips. A changed index gives 162, masked to 130, so it recomposes. Flags 0 can
                // never reach 146.
                val dirty = if ((flags and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In mode 1, items must hold numbers. The row's value is the one at this
                    // index, read as a Double.
                    val value = (items[index] as Number).toDouble()
                    composer.startReplaceGroup(1187924903)
                    val current = (state as MutableValue).value as Double?
                    val selected = current != null && current == value
                    val shaped = Clip.clip(ModifierRoot.INSTANCE, Shapes.rounded(Spacing.cornerRadius))
                    val accent = colors.accentGreen
                    val bg = androidx.compose.foundation.a_2.b(shaped, if (selected) accent else colors.bg2, RectangleShapes.RECTANGLE)
                    composer.startReplaceGroup(2116540912)
                    // The action is rebuilt when the value or the InputHandle instance changes. It
                    // also captures the selected and amount MutableValues themselves, not their
                    // current values.
                    val changed = composer.changed(value) or composer.changedInstance(owner as InputHandle)
                    var cb = composer.rememberedValue()
                    if (changed || cb === ComposerConstants.EMPTY) {
                        cb = PriceFormatAction(value, owner as InputHandle, state as MutableValue, callback as MutableValue, 0)
                        composer.updateRememberedValue(cb)
                    }
                    val onPriceClick = cb as () -> Unit
                    composer.end(false)
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.f(bg, false, null, onPriceClick, 7), 0.0f, 10f, 1
                    )
                    // The chip's text sits in a centred box. A node is created while inserting and
                    // reused otherwise.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, padded)
                    val factory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    // When the showDollar value is true, the label is "$" followed by
                    // formatDouble(value). Otherwise it is formatDouble(value) alone.
                    val text = if ((onClick as MutableValue).value as Boolean) "$" + formatDouble(value) else formatDouble(value)
                    val style = Typography.label(13.0f)
                    TextComposables.text(
                        text, null, if (selected) colors.onAccent else accent, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                    // end(true) follows the box node's content, and end(false) matches the
                    // startReplaceGroup at the top of this branch.
                    composer.end(true)
                    composer.end(false)
                }
                return
            }
            else -> {
                // Mode 3 rows use the same dirty and skip arithmetic as mode 1, with ItemScope in
                // place of GridItemScope.
                val itemScope = scopeArg as ItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GroupComposer
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val token = items[index] as MarketToken
                    composer.startReplaceGroup(-644614412)
                    val trading = owner as TradingViewModel
                    val manager = trading.marketManager
                    // The tier sets are read directly from StateFlow.value, not collected here.
                    // Gold is checked first, so a mint in both the gold and green sets shows GOLD.
                    // A mint in no set gets null.
                    val goldSet = (manager.goldSet.flow as StateFlow<*>).value as Set<*>
                    val mint = token.mint
                    // Tier lookup: gold first, then green, then white
                    val status = if (goldSet.contains(mint)) {
                        TradeListener.GOLD
                    } else if (((manager.greenSet.flow as StateFlow<*>).value as Set<*>).contains(mint)) {
                        TradeListener.GREEN
                    } else if (((manager.whiteSet.flow as StateFlow<*>).value as Set<*>).contains(mint)) {
                        TradeListener.WHITE
                    } else {
                        null
                    }
                    // Tells whether the favourites set stored in state contains this token's mint.
                    val contains = ((state as MutableValue).value as Set<*>).contains(mint)
                    composer.startReplaceGroup(394856519)
                    // RowAction with kind 5 is rebuilt when the view model, token or handle
                    // instance changes.
                    val tokenChanged = composer.changedInstance(trading) or composer.changedInstance(token)
                    val handle = callback as InputHandle
                    val selectChanged = tokenChanged or composer.changedInstance(handle)
                    var selectValue = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (selectChanged || selectValue === empty) {
                        selectValue = RowAction(trading, token, handle, 5)
                        composer.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(394872168)
                    val onOpen = onClick as (Any?) -> Unit
                    // TokenSelectAction is rebuilt when the open callback or the token changes,
                    // and it holds the token so the click opens this row's token.
                    val openChanged = composer.changed(onOpen) or composer.changedInstance(token)
                    var openValue = composer.rememberedValue()
                    if (openChanged || openValue === empty) {
                        openValue = TokenSelectAction(onOpen, 4, token)
                        composer.updateRememberedValue(openValue)
                    }
                    val onOpenToken = openValue as () -> Unit
                    composer.end(false)
                    MarketComposables.TokenRow(token, status, contains, onSelect, onOpenToken, colors, composer, 8)
                    composer.end(false)
                }
                return
            }
        }
    }
}

/**
 * Four constructors set kind to 1, 3, 4 and 5. Fields are shared slots whose meaning depends on
 * the kind, and invoke's else branch serves kind 5.
 */
class WalletScreenContent : Function1<Any?, Any> {
    val kind: Int
    val source: Any?
    val support: Any?
    val environment: Any?
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        source: MutableState<*>,
        colors: AppColors,
        haptic: HapticFeedback,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>
    ) {
        // Kind 1 slots: support holds colors, environment the haptic, and primary, secondary and
        // tertiary the three row states.
        kind = 1
        this.source = source
        support = colors
        environment = haptic
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(
        source: MutableState<*>,
        scope: CoroutineScope,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>,
        resolver: TokenResolver
    ) {
        // Kind 3 slots: source holds the query, environment the scope, primary the running Job,
        // secondary the results, tertiary the searching flag and support the resolver.
        kind = 3
        this.source = source
        environment = scope
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        support = resolver
    }

    constructor(
        source: List<*>,
        primary: List<*>,
        addressBook: AddressBook,
        colors: AppColors,
        selectedValue: String,
        onSelect: Function1<*, *>
    ) {
        // Kind 4 slots: source and primary hold the two lists, secondary the AddressBook, tertiary
        // the selected address and environment the selection callback.
        kind = 4
        this.source = source
        this.primary = primary
        secondary = addressBook
        support = colors
        tertiary = selectedValue
        environment = onSelect
    }

    constructor(
        primary: List<*>,
        viewModel: TradingViewModel,
        haptic: HapticFeedback,
        onSelect: Function1<*, *>,
        colors: AppColors,
        source: MutableState<*>
    ) {
        // Kind 5 slots: primary holds the rows, secondary the view model, tertiary the haptic,
        // environment the open callback and source the favourites state.
        kind = 5
        this.primary = primary
        secondary = viewModel
        tertiary = haptic
        environment = onSelect
        support = colors
        this.source = source
    }

    /**
     * o is the lazy scope for kinds 1, 4 and 5 and the typed query for kind 3. Every kind returns
     * Unit.
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            1 -> {
                val scope = o as LazyGridScope
                // The list is read once, so the item count and the rows handed to WalletRowContent
                // come from the same value.
                val rows = (source as MutableState<List<*>>).value
                val size = rows.size
                val contentType = ListItemAccessor(rows, 4)
                val colors = support as AppColors
                val secondState = secondary as MutableState<*>
                val thirdState = tertiary as MutableState<*>
                val haptic = environment as HapticFeedback
                val firstState = primary as MutableState<*>
                // The mode-1 constructor receives the haptic in its handle slot, and primary,
                // secondary and tertiary as the selected, amount and showDollar states.
                val rowContent = WalletRowContent(rows, colors, haptic, firstState, secondState, thirdState)
                scope.items(count = size, contentType = contentType, itemContent = c0.b_2(true, 699646206, rowContent))
            }
            3 -> {
                // The query is stored first, then any running search Job is cancelled. Only the
                // newest query's search keeps running, so typing "so" then "sol" cancels the "so"
                // search.
                val query = o as String
                (source as MutableState<String>).value = query
                val jobState = primary as MutableState<Job?>
                jobState.value?.cancel(null)
                val results = secondary as MutableState<List<*>>
                val searching = tertiary as MutableState<Boolean>
                // An empty or whitespace-only query clears the results and the searching flag
                // without launching anything. jobState keeps the cancelled Job.
                if (query.isBlank()) {
                    results.value = emptyList<Any>()
                    searching.value = false
                } else {
                    val resolver = support as TokenResolver
                    val search = ResolveTokenCoroutine(resolver, query, searching, results, null)
                    // The new Job is stored so that the next keystroke can cancel it.
                    jobState.value = (environment as CoroutineScope).launch(block = search)
                }
            }
            // Each section is added only if its list is non-empty: a header item, then its rows.
            // Recent rows use ListItemContent with the AddressBook, and saved rows use
            // ComposeRowContent without it.
            4 -> {
                val scope = o as LazyListScope
                val firstList = source as List<*>
                val colors = support as AppColors
                val selectedValue = tertiary as String
                val onSelect = environment as (String) -> Unit
                if (!firstList.isEmpty()) {
                    scope.item(content = ThemeKeys.primarySectionHeader)
                    // Key selectors 20 and 21 and content types 13 and 14 keep the two sections'
                    // keys and types apart.
                    val key = IndexKey(ItemKeySelector(20), 21, firstList)
                    val contentType = ListItemAccessor(firstList, 13)
                    val addressBook = secondary as AddressBook
                    val rowContent = ListItemContent(firstList, addressBook, colors, selectedValue, onSelect)
                    scope.items(firstList.size, key, contentType, c0.b_2(true, -632812321, rowContent))
                }
                val secondList = primary as List<*>
                if (!secondList.isEmpty()) {
                    scope.item(content = ThemeKeys.secondarySectionHeader)
                    val key = IndexKey(ItemKeySelector(21), 22, secondList)
                    val contentType = ListItemAccessor(secondList, 14)
                    val rowContent = ComposeRowContent(secondList, colors, selectedValue, onSelect)
                    scope.items(secondList.size, key, contentType, c0.b_2(true, -632812321, rowContent))
                }
            }
            else -> {
                // Kind 5: the market rows, keyed through KeySelector(11), and then exactly one
                // footer item after the last row.
                val scope = o as LazyListScope
                val keySelector = KeySelector(11)
                val rows = primary as List<*>
                val size = rows.size
                val key = IndexedKey(keySelector, 6, rows)
                val contentType = ListItemAccessor(rows, 18)
                val viewModel = secondary as TradingViewModel
                val colors = support as AppColors
                val stateHolder = source as MutableState<*>
                val haptic = tertiary as HapticFeedback
                val onSelect = environment as (Any?) -> Unit
                // The mode-3 constructor receives the haptic in its handle slot, and source as the
                // favourites state.
                val rowContent = WalletRowContent(rows, viewModel, haptic, onSelect, colors, stateHolder)
                scope.items(size, key, contentType, c0.b_2(true, -632812321, rowContent))
                scope.item(content = ListFooter.content)
            }
        }
        return Unit
    }
}

// Mode 0 of WalletListBuilder, moved out of WalletListBuilder.kt (in the build with mode 2, the
// wallet tab's list): a list of wallets with a selection, whose row content (this package's
// WalletItemContent with seven arguments), its keys (app.keys.KeySelector, ContentTypeSelector,
// layout.IndexKey), app.wallet.WalletService and app.scope.CoroutineScopeHolder the first commit
// doesn't hold; no screen constructs it (the group creation and the wallet menus list the wallets
// themselves). To bring it back, move the constructor and the branch into WalletListBuilder again.
@Suppress("UNCHECKED_CAST")
class WalletListBuilder private constructor(
    private val mode: Int,
    private val state: runtime.MutableValue,
    private val first: Any?,
    private val item: Any?,
    private val scope: Any?,
    private val extra: Any?,
    private val source: Any?,
    private val holder: Any?,
) : (Any?) -> Unit {

    /**
     * Maps parameters to fields: wallets to state, selection to first, wallet to item, service to
     * scope, scopeHolder to extra, repository to source and colors to holder. So the field named
     * scope holds the WalletService.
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

    /**
     * Only mode 0 can be constructed, and any other mode does nothing.
     */
    override fun invoke(scope0: Any?) {
        when (mode) {
            0 -> {
                val listScope = scope0 as ListScope
                // A single read of the wallet list feeds the count, the keys, the content types
                // and the row content.
                val value = state.value as List<*>
                val keyOf = KeySelector(7)
                val size = value.size
                val key = IndexKey(keyOf, 5, value)
                val contentType = ContentTypeSelector(value, 3)
                val coroutineHolder = extra as CoroutineScopeHolder
                val colors = holder as SydarioColors
                val selection = first as MutableValue
                val wallet = item as StoredWallet
                val service = scope as WalletService
                val repository = source as WalletRepository
                // The argument order differs from the field order, with the selection passed last.
                val content = WalletItemContent(value, wallet, service, coroutineHolder, repository, colors, selection)
                // The same true and -632812321 arguments that WalletScreenContent passes to c0.b_2
                // for its list rows.
                listScope.items(size, key, contentType, TrackedLambda(true, -632812321, content))
                return
            }
        }
    }
}
// ListItemContent's kind 1 (app/token/detail), the withdraw's recent recipients as rows, over
// AddressRow and addressIcon, which the first commit lacks; the withdraw screen lists them itself.
// items holds RecentAddress, source the AddressBook, selected the chosen address and state the
// callback that takes it.
/*
    @Composable
    private fun AddressItem(index: Int) {
        val addr = items[index] as RecentAddress
        val book = source as AddressBook
        // The label comes from the first saved entry whose address matches exactly.
        val saved = book.saved.value.find { it.address == addr.address }

        // Falls back to a shortened address when no saved label exists.
        val name = saved?.name ?: TextFormat.shortenAddress(addr.address)
        val icon = addressIcon()
        // For address rows, selected must be a String address.
        val isSelected = selected as String == addr.address

        // For address rows, state must be the selection callback taking the address.
        val onSelect = state as (String) -> Unit
        // The remembered lambda is rebuilt only when the callback or the address changes.
        val onClick = remember(onSelect, addr) { { onSelect(addr.address) } }

        AddressRow(name, addr.address, icon, theme.text3, isSelected, onClick)
    }
*/
