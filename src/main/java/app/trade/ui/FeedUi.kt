package app.trade.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.trade.model.ClosedPosition
import app.trade.model.DisplayOrder
import app.trade.model.TokenHolding
import app.trade.model.TokenInfo
import app.trade.model.TradeTotals
import app.trade.model.TransactionItem
import app.trade.model.TransactionStatus
import app.trade.model.TransactionType
import app.wallet.TriggerOrderManager
import app.wallet.ui.ActionDispatcher
import app.wallet.ui3.ExplorerLinkAction
import app.wallet.ui3.StringItemAction
import com.sydario.wallet.data.model.Trade
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import app.theme.SydarioColors
import app.token.detail.TrenchSettingsSheetContent
import app.trench.ParsingTextHandler
import app.trench.TrenchFilter

/** "$1,234.56"; with [signed], "+$1.20" or "-$3.40". */
private fun usd(value: Double, signed: Boolean = false): String =
    (if (!signed) "" else if (value < 0) "-" else "+") + "$" + String.format("%,.2f", if (signed) abs(value) else value)

private fun date(millis: Long?): String =
    if (millis == null) "" else SimpleDateFormat("MMM d, HH:mm", Locale.US).format(Date(millis))

@Composable
private fun pnlColor(value: Double): Color = LocalAppColors.current.let { if (value < 0) it.error else it.accent }

/** A titled card of the wallet tab. */
@Composable
private fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
            .background(colors.card, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, color = colors.textSecondary, style = LabelTextStyle)
        content()
    }
}

/** A line of a section: the token's initial as its logo, a title over a subtitle, a value over a detail. */
@Composable
private fun ValueRow(
    symbol: String?, title: String, subtitle: String, value: String, detail: String = "",
    detailColor: Color = LocalAppColors.current.textMuted, onClick: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    Row(
        (if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (symbol != null) {
            Box(Modifier.size(32.dp).background(colors.chip, CircleShape), contentAlignment = Alignment.Center) {
                Text(symbol.take(1).uppercase(), color = colors.text, style = LabelTextStyle)
            }
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.text, style = BodyTextStyle)
            if (subtitle.isNotEmpty()) Text(subtitle, color = colors.textMuted, style = CaptionTextStyle)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(value, color = colors.text, style = BodyTextStyle)
            if (detail.isNotEmpty()) Text(detail, color = detailColor, style = CaptionTextStyle)
        }
    }
}

@Composable
private fun Note(text: String) = Text(text, color = LocalAppColors.current.textMuted, style = CaptionTextStyle)

/** Tabs over one card's lists: the chosen one's index goes to [content]. */
@Composable
private fun SectionTabs(titles: List<String>, content: @Composable ColumnScope.(Int) -> Unit) {
    val colors = LocalAppColors.current
    var selected by remember { mutableIntStateOf(0) }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
            .background(colors.card, RoundedCornerShape(12.dp)).padding(bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TabRow(selected, containerColor = colors.card, contentColor = colors.text) {
            titles.forEachIndexed { index, title ->
                Tab(selected == index, { selected = index }, text = { Text(title, style = LabelTextStyle) })
            }
        }
        Column(Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content(selected) }
    }
}

/**
 * The wallet's assets: SOL ([solPriceUsd] is the value of the whole balance) and each token held,
 * with its amount and USD value; a token opens its detail through [onItemSelect].
 */
@Composable
fun AssetListSection(
    holdings: List<TokenHolding>,
    solBalance: Double,
    solPriceUsd: Double,
    isLoadingHoldings: Boolean,
    onItemSelect: (String) -> Unit,
) = SectionCard("Assets") {
    ValueRow("SOL", "Solana", String.format("%.4f SOL", solBalance), if (solPriceUsd > 0) usd(solPriceUsd) else "—")
    when {
        isLoadingHoldings -> Note("Loading tokens…")
        holdings.isEmpty() -> Note("No tokens in this wallet yet")
        else -> for (holding in holdings) {
            ValueRow(
                holding.symbol, holding.name, holding.formatBalance() + " " + (holding.symbol ?: ""),
                usd(holding.valueUsd), if (holding.priceUsd > 0) "@ " + usd(holding.priceUsd) else "",
                onClick = if (holding.mint == null) null else ({ StringItemAction(onItemSelect, holding, 0).invoke() }),
            )
        }
    }
}

/**
 * Positions from the recorded trades: the tokens held, each with its result so far (value now
 * plus what was sold, less what was bought), and the closed ones with their realized result.
 */
@Composable
fun TradeTabs(
    holdings: List<TokenHolding>,
    closedPositions: List<ClosedPosition>,
    priceChanges: Map<String, Double>,
    costBasis: Map<String, TradeTotals>,
    solPriceUsd: Double,
    isLoadingHoldings: Boolean,
    onItemSelect: (String) -> Unit,
) = SectionTabs(listOf("Open positions", "Closed positions")) { tab ->
    if (tab == 0) {
        val open = holdings.filter { it.mint in costBasis }
        if (open.isEmpty()) Note(if (isLoadingHoldings) "Loading positions…" else "No open positions")
        for (holding in open) {
            val cost = costBasis.getValue(holding.mint!!)
            val pnl = holding.valueUsd + cost.sellUsd - cost.buyUsd
            val change = priceChanges[holding.mint]?.let { String.format(" · 24h %+.1f%%", it) } ?: ""
            ValueRow(
                holding.symbol, holding.name, "Bought " + usd(cost.buyUsd) + change,
                usd(pnl, signed = true), String.format("%.4f SOL in", cost.buySol - cost.sellSol), pnlColor(pnl),
                onClick = { StringItemAction(onItemSelect, holding, 1).invoke() },
            )
        }
    } else {
        if (closedPositions.isEmpty()) Note("No closed positions")
        for (position in closedPositions) {
            ValueRow(
                position.symbol, position.name ?: position.mint, "${position.tradeCount} trades · " + date(position.lastTradeDate),
                String.format("%+.4f SOL", position.realizedPnlSol), usd(position.realizedPnlUsd, signed = true),
                pnlColor(position.realizedPnlSol), onClick = { onItemSelect(position.mint) },
            )
        }
    }
}

/**
 * The wallet's recorded trades and, on the second tab, its transactions from the node, which
 * [loadTransactions] fetches when the tab opens.
 */
@Composable
fun TradesTabs(
    tradeHistory: List<Trade>,
    myTransactions: List<TransactionItem>,
    tokenInfoMap: Map<String, TokenInfo>,
    isLoadingTradeHistory: Boolean,
    isLoadingTransactions: Boolean,
    loadTransactions: () -> Unit,
) = SectionTabs(listOf("Trades", "Transactions")) { tab ->
    if (tab == 0) {
        if (tradeHistory.isEmpty()) Note(if (isLoadingTradeHistory) "Loading trades…" else "No trades yet")
        val context = LocalContext.current
        for (trade in tradeHistory) {
            val symbol = tokenInfoMap[trade.mint]?.symbol ?: (trade.mint.take(6) + "...")
            ValueRow(
                symbol, (if (trade.isBuy()) "Buy " else "Sell ") + symbol, date(trade.createdAt),
                String.format("%.4f SOL", trade.amountSol), usd(trade.amountUsd),
                onClick = ActionDispatcher(context, 10, trade) as () -> Unit,
            )
        }
    } else {
        LaunchedEffect(Unit) { loadTransactions() }
        if (myTransactions.isEmpty()) Note(if (isLoadingTransactions) "Loading transactions…" else "No transactions yet")
        for (item in myTransactions) TransactionRow(item)
    }
}

/**
 * A transaction of the wallet: its title, time and what moved (SOL, or else the first token, with
 * its sign); a tap opens it in the explorer.
 */
@Composable
fun TransactionRow(item: TransactionItem) {
    val context = LocalContext.current
    val sign = when (item.type) {
        TransactionType.RECEIVE, TransactionType.SELL -> "+"
        TransactionType.SEND, TransactionType.BUY -> "-"
        else -> ""
    }
    val line = item.lines.firstOrNull()
    val moved = when {
        item.solAmount != null -> String.format("%s%.4f SOL", sign, item.solAmount)
        line != null -> String.format("%s%.4f %s", if (line.direction == TransactionStatus.RECEIVED) "+" else "-", line.amount, line.symbol)
        else -> ""
    }
    ValueRow(
        null, item.title, date(item.timestamp) + if (item.failed) " · Failed" else "", moved,
        onClick = { ExplorerLinkAction(context, item).invoke() },
    )
}

/**
 * The wallet's results: [totalCostUsd] the open positions' result so far, the realized result of
 * the closed ones, the share of closed positions that won, and the number of trades stored.
 */
@Composable
fun statsSection(totalCostUsd: Double, totalRealizedPnlUsd: Double, winRate: Double?, stats: Int) = SectionCard("PnL") {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        for ((label, value, color) in listOf(
            Triple("Unrealized", usd(totalCostUsd, signed = true), pnlColor(totalCostUsd)),
            Triple("Realized", usd(totalRealizedPnlUsd, signed = true), pnlColor(totalRealizedPnlUsd)),
            Triple("Win rate", winRate?.let { String.format("%.0f%%", it) } ?: "—", LocalAppColors.current.text),
            Triple("Trades", stats.toString(), LocalAppColors.current.text),
        )) {
            Column {
                Text(label, color = LocalAppColors.current.textMuted, style = CaptionTextStyle)
                Text(value, color = color, style = BodyTextStyle)
            }
        }
    }
}

/**
 * The wallet's trigger orders; a market-cap order, which the app watches itself, explains so through
 * [showScannerSnack]. [onAction] cancels an active order or dismisses a past one; the order whose key
 * is [busyKey] is being cancelled.
 */
@Composable
fun showList(orders: List<DisplayOrder>, showScannerSnack: () -> Unit, busyKey: String? = null, onAction: ((DisplayOrder) -> Unit)? = null) = SectionCard("Orders") {
    for (order in orders) {
        val byMcap = order.meta?.orderType?.contains("mcap") == true
        OrderRow(order, order.orderKey == busyKey, onAction, onClick = if (byMcap) showScannerSnack else null)
    }
}

/**
 * One trigger order: its type and token, the amounts (the stored ones, else Jupiter's), the target
 * (the stored one, else Jupiter's price in USD), the expiry and the status; with [onAction], a
 * Cancel button on an active order and a Dismiss button on a past one.
 */
@Composable
fun OrderRow(order: DisplayOrder, busy: Boolean, onAction: ((DisplayOrder) -> Unit)?, onClick: (() -> Unit)? = null) {
    val colors = LocalAppColors.current
    val listed = order.order
    val token = order.meta?.tokenSymbol ?: order.outputMint.orEmpty().let { if (it.length > 8) it.take(4) + "…" + it.takeLast(4) else it }
    val amounts = if (order.meta != null || listed?.inputAmount == null) order.priceLabel()
        else "${listed.inputAmount} ${if (order.isBuy) "SOL" else token} → ${listed.outputAmount.orEmpty()} ${if (order.isBuy) token else "SOL"}"
    val target = if (order.meta != null) order.mcapLabel()
        else listed?.triggerPriceUsd?.let { "$" + java.math.BigDecimal(it).round(java.math.MathContext(4)).stripTrailingZeros().toPlainString() } ?: "—"
    val expiry = listed?.expiredAt?.let { "Expires " + date(TriggerOrderManager.parseTimestamp(it)) } ?: "No expiry"
    val active = order.status == "active"
    Column(Modifier.fillMaxWidth()) {
        ValueRow(token, "${order.orderType()} $token", amounts, target, order.status.orEmpty(), onClick = onClick)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(expiry, color = colors.textMuted, style = CaptionTextStyle)
            if (onAction != null) {
                TextButton(onClick = { onAction(order) }, enabled = !busy) {
                    Text(if (busy) "Cancelling…" else if (active) "Cancel" else "Dismiss", color = if (active) colors.error else colors.link)
                }
            }
        }
    }
}

/** A number field: its text as typed, [onValueChange] with the number it reads as (null if none). */
@Composable
fun DoubleTextField(value: Double?, label: String, onValueChange: (Double?) -> Unit, modifier: Modifier = Modifier, colors: SydarioColors) =
    NumberField(value, label, onValueChange, modifier, colors, 1)

/** A whole-number field, as [DoubleTextField]. */
@Composable
fun EditableField(value: Int?, label: String, onValueChange: (Int?) -> Unit, modifier: Modifier?, colors: SydarioColors) =
    NumberField(value, label, onValueChange, modifier ?: Modifier, colors, 0)

/** ParsingTextHandler's mode: 0 reads whole numbers, 1 decimals. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun NumberField(value: Number?, label: String, onValueChange: (Nothing) -> Unit, modifier: Modifier, colors: SydarioColors, mode: Int) {
    val text = remember { U.Z_2(mutableStateOf(shown(value))) }
    // A value set from outside (a reset) replaces the text; the value the text reads as doesn't.
    LaunchedEffect(value) {
        val read: Number? = if (mode == 0) text.value.toIntOrNull() else text.value.toDoubleOrNull()
        if (read != value) text.value = shown(value)
    }
    OutlinedTextField(
        text.value,
        ParsingTextHandler(onValueChange as (Any?) -> Unit, text, mode),
        modifier,
        label = { Text(label, style = CaptionTextStyle) },
        singleLine = true,
        textStyle = BodyTextStyle,
        keyboardOptions = KeyboardOptions(keyboardType = if (mode == 0) KeyboardType.Number else KeyboardType.Decimal),
        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = colors.text, unfocusedTextColor = colors.text, focusedBorderColor = colors.accent),
    )
}

private fun shown(value: Number?): String = when {
    value == null -> ""
    value is Double && value % 1.0 == 0.0 -> value.toLong().toString()
    else -> value.toString()
}

/** A row with a label and a switch. */
@Composable
fun switchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, colors: SydarioColors) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = colors.text, style = BodyTextStyle)
        Switch(checked, onCheckedChange, colors = SwitchDefaults.colors(checkedTrackColor = colors.accent))
    }
}

/** The trenchscope filter sheet for one page ([title]), with its sections and reset. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderTransactionFilterTab(
    filter: TrenchFilter,
    title: String,
    onFilterChange: (TrenchFilter) -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    colors: SydarioColors,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.surface) {
        TrenchSettingsSheetContent(title, colors, onReset, filter, onFilterChange)
    }
}
