/*
 * Builds the buy sheet's Market tab and the result line shown under a trade. QuickBuy keeps the
 * typed amount, the chosen preset, a busy flag and the trade's status, signature and error in
 * remembered state. The preset cells, the text field and MAX all write the same amount holder. The
 * swipe reads that amount, launches swapCoroutine in the composition's scope and hands it the
 * status, signature and error holders. TradeOutcome draws from those same holders, and
 * rememberSolPrice supplies the SOL price that swapCoroutine receives.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.progress.SwipeToConfirm
import app.swap.BaseCurrency
import app.swap.TradeExecutor
import app.token.detail.AmountUpdateAction
import app.token.detail.ListItemContent
import app.token.detail.OpenSolscanTxAction
import app.token.detail.SnackbarAction
import app.token.detail.TradeStatus
import app.token.detail.WalletBalanceFetcher2
import app.token.detail.rememberTradeSettings
import app.token.detail.swapCoroutine
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui3.TextFormat
import kotlinx.coroutines.launch
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors

/**
 * The buy sheet's Market tab, the quick buy of [symbol] ([mint], [decimals] decimals, at [price]
 * USD): the quick-buy amounts of the quote token the settings choose (SOL or USDC), the amount
 * field with MAX (all of [solBalance] but 0.005 SOL for fees; all of the USDC), and the swipe that
 * buys through [tradeExecutor] with the settings' engine, slippage, priority fee and tip
 * (swapCoroutine). The outcome shows below; a bought token goes to [onResult].
 */
@Composable
internal fun QuickBuy(
    symbol: String, mint: String, decimals: Int, price: Double, solBalance: Double,
    walletRepository: WalletRepository, tokenRepository: TokenRepository, tradeExecutor: TradeExecutor, onResult: (Any?) -> Unit,
) {
    val colors = LocalAppColors.current
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // Reading settings.isUsdc.value two lines down makes this composable recompose when the quote
    // setting changes, which switches the label, the balance and the quote passed to the swap.
    val settings = rememberTradeSettings(tokenRepository)
    // The amount stays as the raw typed text and is parsed only into value below, so partial input
    // such as "0." remains in the field as typed.
    val amount = remember { U.Z_2(mutableStateOf("")) }
    val error = remember { U.Z_2(mutableStateOf<String?>(null)) }
    // The chosen preset, handed to ListItemContent together with the amount; it becomes null as
    // soon as the user types into the field.
    val selected = remember { mutableStateOf<Double?>(null) }
    val signature = remember { mutableStateOf<String?>(null) }
    val status = remember { mutableStateOf(TradeStatus.IDLE) }
    // True from the moment the swipe starts a trade until swapCoroutine returns; while it is true
    // the swipe is disabled, so a second swipe cannot launch a parallel trade.
    val busy = remember { mutableStateOf(false) }
    val solPrice = rememberSolPrice(walletRepository, tradeExecutor.solanaService)
    val usdc = settings.isUsdc.value
    val quote = if (usdc) BaseCurrency.USDC else BaseCurrency.SOL
    // Starts at 0.0, so until the fetch below finishes, or when no wallet is selected, the USDC
    // balance shown and given to MAX is 0.
    val usdcBalance = remember { mutableDoubleStateOf(0.0) }
    // Keyed on usdc, so the effect restarts on every quote switch but fetches only when switching
    // to USDC; the USDC value left behind after switching back to SOL is ignored, because balance
    // then reads solBalance.
    LaunchedEffect(usdc) {
        if (usdc) usdcBalance.doubleValue = walletRepository.getSelectedWallet()?.let { WalletBalanceFetcher2(tradeExecutor.solanaService, it, BaseCurrency.USDC.mint).fetch().second } ?: 0.0
    }
    val balance = if (usdc) usdcBalance.doubleValue else solBalance
    // Empty or unparseable text gives 0.0, which keeps the swipe disabled because it needs value >
    // 0. For example, "1.5" gives 1.5 and "abc" gives 0.0.
    val value = amount.value.toDoubleOrNull() ?: 0.0
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val presets = settings.presets.value
            for (index in presets.indices) {
                // weight(1f) on every cell splits the row evenly, so four presets take a quarter
                // of the width each.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ListItemContent(0, presets, colors, haptic, selected, amount).Item(index)
                }
            }
        }
        // Typing clears the chosen preset and any error, so a message left by a failed trade
        // disappears once the amount is edited.
        OutlinedTextField(
            amount.value, { amount.value = it; selected.value = null; error.value = null }, Modifier.fillMaxWidth(), singleLine = true,
            label = { Text("Amount (${quote.name})") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Four decimals: a balance of 1.23456 shows as "Balance: 1.2346 SOL".
            Text("Balance: %.4f ${quote.name}".format(balance), Modifier.weight(1f), color = colors.textMuted, style = CaptionTextStyle)
            // MAX writes into the same amount and error holders that the field uses.
            TextButton({ AmountUpdateAction(balance, U.Z_2(settings.isUsdc), amount, error).invoke() }) {
                Text("MAX", color = colors.link, style = LabelTextStyle)
            }
        }
        SwipeToConfirm("Swipe to buy $symbol", value > 0 && !busy.value) {
            // With no selected wallet, or no key for it, the swipe returns before busy is set, so
            // nothing changes on screen.
            val wallet = walletRepository.getSelectedWallet() ?: return@SwipeToConfirm
            val key = walletRepository.getWalletKey(wallet.id) ?: return@SwipeToConfirm
            busy.value = true
            scope.launch {
                // onResult is wrapped in a lambda that reads signature.value when it is called, so
                // it receives whatever signature the swap has written by then rather than the
                // value at launch.
                swapCoroutine(
                    tradeExecutor, mint, value, decimals, wallet, key, quote, haptic, walletRepository, price, { onResult(signature.value) },
                    settings.tier, settings.slippage, settings.fee, settings.tip, signature, status, settings.isUsdc, solPrice, error,
                )
                // Re-enables the swipe once swapCoroutine has returned.
                busy.value = false
            }
        }
        TradeOutcome(status.value, signature, error.value, "Bought $symbol")
    }
}

/**
 * How the last quick trade ended: [done] with its signature, which Copy copies (SnackbarAction)
 * and Solscan opens (OpenSolscanTxAction), or the error.
 */
@Composable
internal fun TradeOutcome(status: TradeStatus, signature: MutableState<String?>, error: String?, done: String) {
    val colors = LocalAppColors.current
    val clipboard = G0.h_2(LocalClipboardManager.current)
    val haptic = v0.b_2(LocalHapticFeedback.current)
    val uriHandler = G0.o0_2(LocalUriHandler.current)
    // Keyed on the holder object itself, not on its value, so copy and open are rebuilt only when
    // a different holder is passed in.
    val tx = remember(signature) { U.Z_2(signature) }
    // Only SUCCESS, and ERROR with a non-null message, draw anything; every other case, IDLE
    // included, leaves this area empty.
    if (status == TradeStatus.SUCCESS) {
        Text(done, color = colors.accent, style = LabelTextStyle)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // orEmpty hands shortenAddress an empty string while the signature is still null.
            Text(TextFormat.shortenAddress(signature.value.orEmpty()), Modifier.weight(1f), color = colors.textSecondary, style = BodyTextStyle)
            val copy = remember(tx) { SnackbarAction(clipboard, haptic, tx, 0) }
            val open = remember(tx) { OpenSolscanTxAction(uriHandler, tx, 0) }
            TextButton({ copy.invoke() }) { Text("Copy", color = colors.link) }
            TextButton({ open.invoke() }) { Text("Solscan", color = colors.link) }
        }
    } else if (status == TradeStatus.ERROR && error != null) {
        Text(error, color = colors.error, style = BodyTextStyle)
    }
}

/** The SOL price in USD, which the wallet repository keeps (its totalBalance); read from Jupiter if it has none. */
@Composable
internal fun rememberSolPrice(walletRepository: WalletRepository, solanaClient: SolanaClient): MutableState<Double> {
    // Seeded from the repository's current value, so the first frame already has a price without
    // waiting for the effect.
    val price = remember { mutableStateOf(walletRepository.totalBalance.value) }
    LaunchedEffect(walletRepository) {
        // Fetches only when the stored value is zero or negative. The fetched price is written to
        // the repository's totalBalanceFlow, not to price directly, and a null result leaves it
        // unchanged.
        if (price.value <= 0.0) solanaClient.getSolPrice()?.let { walletRepository.totalBalanceFlow.value = it }
        // collect does not return while the effect is active, so price follows every later
        // totalBalance value until the composable leaves the composition.
        walletRepository.totalBalance.collect { price.value = it }
    }
    return price
}
