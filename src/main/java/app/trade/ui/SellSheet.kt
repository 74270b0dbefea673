/*
 * Renders a quick-sell sheet in which a preset share of the balance or a typed amount sets the
 * quantity, and a swipe runs the sale. The field's text in amount is the single source of the
 * quantity: it is parsed into value on every recomposition, while share only marks which preset
 * button is highlighted. A swipe needs a selected wallet and its key; it then sets busy and runs
 * sellTradeJob in a coroutine, and busy is cleared once that call returns. The signature, status
 * and error states go to sellTradeJob and are read by TradeOutcome below.
 */
package app.trade.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.groupbuy.ui.formatDouble
import app.progress.SwipeToConfirm
import app.swap.BaseCurrency
import app.swap.TradeExecutor
import app.token.detail.TradeStatus
import app.token.detail.rememberTradeSettings
import app.token.detail.sellTradeJob
import app.ui.TradeOutcome
import app.ui.labelButton
import app.ui.rememberSolPrice
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui3.TextFormat
import kotlinx.coroutines.launch
import theme.CaptionTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * The quick sell of [symbol] ([mint], [decimals] decimals, at [price] USD): a share of the
 * wallet's [balance] (25, 50, 75 or 100%) or an amount typed, sold by a swipe for the quote token
 * of the settings, with their engine, slippage, priority fee and tip (sellTradeJob). The outcome
 * shows below; a sale goes to [onExecute]. [onDismiss] closes the sheet.
 */
@Composable
fun SellSheet(
    mint: String, symbol: String, price: Double, decimals: Int, balance: Double,
    walletRepository: WalletRepository, tokenRepository: TokenRepository, tradeExecutor: TradeExecutor, solanaClient: SolanaClient,
    onDismiss: () -> Unit, onExecute: () -> Unit,
) {
    val colors = LocalAppColors.current
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val settings = rememberTradeSettings(tokenRepository)
    val solPrice = rememberSolPrice(walletRepository, solanaClient)
    val amount = remember { mutableStateOf("") }
    val share = remember { mutableStateOf<Int?>(null) }
    val signature = remember { mutableStateOf<String?>(null) }
    val status = remember { mutableStateOf(TradeStatus.IDLE) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Keyed on decimals, so a new decimals argument recreates the state with that value;
    // sellTradeJob takes it as a state rather than as a plain Int.
    val decimalsState = remember(decimals) { mutableIntStateOf(decimals) }
    // Empty or unparsable text reads as 0.0, which keeps the swipe disabled. For example, "1.5"
    // gives 1.5 and "1.5x" gives 0.0.
    val value = amount.value.toDoubleOrNull() ?: 0.0
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("Sell $symbol", color = colors.textPrimary, style = TitleTextStyle)
        Text("Holding: ${TextFormat.formatAmount(balance)} $symbol", color = colors.textMuted, style = CaptionTextStyle)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (percent in listOf(25, 50, 75, 100)) {
                labelButton("$percent%", share.value == percent, colors) {
                    share.value = percent
                    // The preset writes text into the field rather than a number, so value picks
                    // it up on the next recomposition. For example, a balance of 120.0 at 75% puts
                    // formatDouble(90.0) into the field.
                    amount.value = formatDouble(balance * percent / 100)
                }
            }
        }
        // Typing clears share, so no preset stays highlighted for an edited amount, and it also
        // clears the last error.
        OutlinedTextField(
            amount.value, { amount.value = it; share.value = null; error.value = null }, Modifier.fillMaxWidth(), singleLine = true,
            label = { Text("Amount ($symbol)") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // The swipe is enabled only for a positive amount and while no sale is running, so a
        // second swipe cannot start a parallel sale.
        SwipeToConfirm("Swipe to sell $symbol", value > 0 && !busy.value) {
            // Without a wallet or its key, the swipe returns before busy is set, so the sheet
            // stays as it was.
            val wallet = walletRepository.getSelectedWallet() ?: return@SwipeToConfirm
            val key = walletRepository.getWalletKey(wallet.id) ?: return@SwipeToConfirm
            // The quote token is read from the settings at swipe time, so a change made before
            // swiping takes effect.
            val quote = if (settings.isUsdc.value) BaseCurrency.USDC else BaseCurrency.SOL
            busy.value = true
            scope.launch {
                // In sellTradeJob's order: the slippage, then the engine, the token's decimals, the
                // priority fee and the tip as their states.
                sellTradeJob(
                    tradeExecutor, mint, value, settings.slippage.intValue, wallet, key, quote, haptic, walletRepository, price, { onExecute() },
                    settings.tier, decimalsState, settings.fee, settings.tip, signature, status, settings.isUsdc, solPrice, error,
                )
                // This line runs only after sellTradeJob has returned, which re-enables the swipe
                // for another sale.
                busy.value = false
            }
        }
        TradeOutcome(status.value, signature, error.value, "Sold $symbol")
    }
}
