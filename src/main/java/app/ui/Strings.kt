/*
 * Builds the buy sheet with its Market and Limit tabs, together with the limit order's input
 * fields. TradePanel holds the selected tab and all of the limit form's state: target text,
 * amount, expiry index, loading, order id, message and failure flag. It passes these to
 * TokenOverview as values and callbacks, so TokenOverview owns no state beyond its remembered
 * action objects. Placing an order hands the loading, order id, message and failure holders to
 * SetLoadingAndLaunch. The SOL price fetch runs in the sheet's coroutine scope and writes its
 * result into the wallet repository.
 */
@file:JvmName("Strings")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.ObservableIntState
import app.swap.TradeExecutor
import app.token.detail.FormatDoubleAction
import app.token.detail.IntConsumer
import app.token.detail.IntValueAction
import app.token.detail.PercentageValueAction
import app.token.detail.SetLoadingAndLaunch
import app.token.detail.StateUpdateAction
import app.wallet.JupiterApi
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import kotlinx.coroutines.launch
import sections.Chip
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/** The limit order's expiries: their labels and minutes (0: none). */
private val EXPIRIES = listOf("1h" to 60, "24h" to 1440, "7d" to 10080, "Never" to 0)

/**
 * The buy sheet of [symbol] ([mint], [decimals] decimals, at [price] USD, [mcap] market cap over
 * [supply]): its Market and Limit tabs. The limit tab places a trigger order through
 * SetLoadingAndLaunch; the first time it opens, the SOL price that the order needs is read. The
 * market tab is the quick buy (QuickBuy, with [tokenRepository] and [tradeExecutor], reporting a
 * bought token to [onResult]). [onDismiss] closes the sheet.
 */
@Composable
fun TradePanel(
    symbol: String, mint: String, decimals: Int, price: Double, solBalance: Double, mcap: Double?, supply: Double?,
    walletRepository: WalletRepository, tokenRepository: TokenRepository, tradeExecutor: TradeExecutor, jupiterApi: JupiterApi,
    onDismiss: () -> Unit, onResult: (Any?) -> Unit,
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    // Index 0 is Market and 1 is Limit, matching the order of the chip labels below.
    val tab = remember { ObservableIntState(mutableIntStateOf(0)) }
    // Shared with StateUpdateAction along with loadSolPrice and the tab holder.
    val limitOpened = remember { mutableStateOf(false) }
    // remember keeps a single lambda instance, so every StateUpdateAction holds the same loader
    // across recompositions.
    val loadSolPrice = remember {
        {
            scope.launch {
                // Any exception, such as a network failure, is swallowed, and a price missing from
                // the returned map is skipped; in both cases the stored price stays as it was.
                try {
                    jupiterApi.fetchUsdPrices(listOf(SOL))[SOL]?.let { walletRepository.totalBalanceFlow.value = it }
                } catch (_: Exception) {
                }
            }
            // Returns Unit, so the Job created by launch is discarded.
            Unit
        }
    }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("Buy $symbol", color = colors.textPrimary, style = TitleTextStyle)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("Market", "Limit").forEachIndexed { index, label ->
                val select = remember { StateUpdateAction(index, loadSolPrice, tab, limitOpened) }
                // The select action above is remembered without keys, so it keeps the index,
                // loader and holders from the first composition.
                Chip(label, tab.intValue == index, colors) { select.invoke() }
            }
        }
        // Two separate checks: a tab value other than 0 or 1 would show neither tab.
        if (tab.intValue == 0) {
            QuickBuy(symbol, mint, decimals, price, solBalance, walletRepository, tokenRepository, tradeExecutor, onResult)
        }
        if (tab.intValue == 1) {
            // This form state is remembered inside the Limit branch, so leaving the tab discards
            // it; returning starts with empty fields and expiry index 0 (1h).
            val target = remember { mutableStateOf("") }
            val amount = remember { mutableStateOf("") }
            val expiry = remember { mutableIntStateOf(0) }
            val loading = remember { mutableStateOf(false) }
            val orderId = remember { mutableStateOf<String?>(null) }
            val message = remember { mutableStateOf<String?>(null) }
            val failed = remember { mutableStateOf(false) }
            // Picking an expiry chip stores its index in expiry; the object is cast to (Int) ->
            // Unit when passed to TokenOverview.
            val onIndex = remember { IntConsumer(0, U.e0_2(expiry)) }
            @Suppress("UNCHECKED_CAST")
            TokenOverview(
                symbol, price, mcap, supply, solBalance, colors, target.value, { target.value = it }, amount.value, { amount.value = it },
                expiry.intValue, onIndex as (Int) -> Unit, EXPIRIES.map { it.first }, message.value, !loading.value, orderId.value,
            )
            // The target is a market cap over the supply where both are known, else a price.
            val byMcap = mcap != null && supply != null && supply > 0
            // supply is passed when byMcap holds, else 1.0. An unparseable target is passed as
            // null, and an unparseable amount as 0.0.
            Button(
                {
                    // A new SetLoadingAndLaunch is built on each click from the values current at
                    // that moment. The expiry index is turned into minutes here: index 2 gives
                    // 10080 and index 3 ("Never") gives 0.
                    SetLoadingAndLaunch(
                        scope, loading, walletRepository, target.value.toDoubleOrNull(), if (byMcap) supply else 1.0,
                        amount.value.toDoubleOrNull() ?: 0.0, 0.0, decimals, jupiterApi, mint,
                        ObservableIntState(mutableIntStateOf(EXPIRIES[expiry.intValue].second)), orderId, message, failed,
                    ).invoke()
                },
                Modifier.fillMaxWidth(),
                enabled = !loading.value,
            ) { Text("Place order", style = LabelTextStyle) }
        }
    }
}

/**
 * The limit order's fields: the target ([text]: a market cap from [mcap]'s presets where it and
 * [supply] are known, else a price from [price]), the SOL to spend ([secondText], of
 * [solBalance]), the expiry ([items], [selectedIndex]), then [note] and [footer] (the order).
 */
@Composable
fun TokenOverview(
    symbol: String, price: Double, mcap: Double?, supply: Double?, solBalance: Double, colors: AppColors,
    text: String, onText: (String) -> Unit, secondText: String, onSecondText: (String) -> Unit,
    selectedIndex: Int, onIndex: (Int) -> Unit, items: List<String>, note: String?, enabled: Boolean, footer: String?,
) {
    // The same test as in TradePanel, so the field label and presets here agree with the supply
    // that TradePanel sends with the order.
    val byMcap = mcap != null && supply != null && supply > 0
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // enabled is false while an order is loading, which locks both text fields.
        OutlinedTextField(
            text, onText, Modifier.fillMaxWidth(), enabled = enabled, singleLine = true,
            label = { Text(if (byMcap) "Target market cap (USD)" else "Target price (USD)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            if (byMcap) {
                // A positive percent gets a "+" prefix, so the chips read -25%, -10%, +10%, +25%,
                // +50%.
                for (percent in listOf(-25, -10, 10, 25, 50)) {
                    // Keyed on mcap, so each preset is rebuilt from the current market cap
                    // whenever it changes.
                    val preset = remember(mcap) { PercentageValueAction(mcap, percent, onText, 0) }
                    Chip((if (percent > 0) "+" else "") + "$percent%", false, colors) { preset.invoke() }
                }
            } else {
                // Keyed on price, so the chip always fills in the latest price.
                val current = remember(price) { FormatDoubleAction(onText, price) }
                Chip("Current price", false, colors) { current.invoke() }
            }
        }
        OutlinedTextField(
            secondText, onSecondText, Modifier.fillMaxWidth(), enabled = enabled, singleLine = true,
            label = { Text("Amount (SOL)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        // Four decimals, in the same format as the quick buy's balance line.
        Text("Balance: %.4f SOL".format(solBalance), color = colors.textMuted, style = CaptionTextStyle)
        Text("Expires", color = colors.textPrimary, style = LabelTextStyle)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Chip positions match EXPIRIES, so the index passed to onIndex is also the index used
            // to look up minutes when the order is placed.
            items.forEachIndexed { index, label ->
                val select = remember(onIndex) { IntValueAction(onIndex, index, 0) }
                Chip(label, index == selectedIndex, colors) { select.invoke() }
            }
        }
        // Each line appears only when its value is non-null; the footer is prefixed with "Order ".
        note?.let { Text(it, color = colors.textSecondary, style = BodyTextStyle) }
        footer?.let { Text("Order $it", color = colors.textMuted, style = CaptionTextStyle) }
    }
}

/**
 * The key passed to fetchUsdPrices and then looked up in the map it returns.
 */
private const val SOL = "So11111111111111111111111111111111111111112"
