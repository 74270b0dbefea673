/*
 * Shows each wallet of the selected group with its holding of the mint, then sells every nonzero
 * holding in one batched run. A LaunchedEffect keyed on the group's wallets loads the holdings.
 * The button's coroutine turns those holdings and the stored wallet keys into allocations and
 * passes them, with the settings' values, to executeInBatches. It then keeps the returned
 * outcomes. The status state only moves forward, IDLE to EXECUTING to DONE, and picks whether the
 * button, the progress text or the outcome list shows.
 */
package app.groupsell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.groupbuy.ui.OutcomeList
import app.swap.TradeExecutor
import app.swap.TradeSide
import app.swap.WalletAllocation
import app.token.detail.WalletBalancesLoader
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui3.TextFormat
import groupbuy.GroupBuyStatus
import kotlinx.coroutines.launch
import results.GroupBuyOutcome
import theme.BodyTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.semiBoldText

/**
 * The group sell of [symbol] ([mint], [decimals] decimals): each wallet of the selected group with
 * its holding of the token (read from the node), then Group Sell, which sells every holding for SOL
 * with the settings' engine, slippage, priority fee and tip, in batches as TradeExecutor runs them;
 * the outcome list shows each wallet's result. [onDismiss] closes the sheet.
 */
@Composable
fun GroupSellSheet(
    mint: String, symbol: String, decimals: Int, @Suppress("UNUSED_PARAMETER") price: Double,
    walletManager: WalletRepository, settingsManager: TokenRepository, tradeService: TradeExecutor, solanaService: SolanaClient,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val selectedGroupId by walletManager.selectedGroupId.collectAsState()
    val groups by walletManager.groups.collectAsState()
    // Recomputed only when the selected id or the groups change; with no selected group the list
    // is empty, so no rows show, the holdings stay empty and the button stays disabled.
    val groupWallets = remember(selectedGroupId, groups) { selectedGroupId?.let { walletManager.getGroupWallets(it) } ?: emptyList() }
    // Amounts keyed by wallet id; a wallet missing from the map shows as 0 and is left out of the
    // sell.
    var holdings by remember { mutableStateOf(emptyMap<String, Double>()) }
    var loading by remember { mutableStateOf(true) }
    var status by remember { mutableStateOf(GroupBuyStatus.IDLE) }
    var outcomes by remember { mutableStateOf(emptyList<GroupBuyOutcome>()) }
    // A new wallet list restarts this effect and cancels a load still running, so the holdings
    // always belong to the current group.
    LaunchedEffect(groupWallets) {
        loading = true
        // The loader's result becomes the map that holdings[wallet.id] reads below.
        holdings = with(WalletBalancesLoader(groupWallets, solanaService, mint)) { load() }.toMap()
        loading = false
    }
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Sell $symbol from the group", color = colors.textPrimary, style = semiBoldText(16f))
        for (wallet in groupWallets) {
            Row(Modifier.fillMaxWidth()) {
                Text(wallet.name, Modifier.weight(1f), color = colors.text, style = LabelTextStyle)
                // While loading, every row shows "…" instead of a possibly stale amount.
                Text(if (loading) "…" else TextFormat.formatAmount(holdings[wallet.id] ?: 0.0) + " $symbol", color = colors.textPrimary, style = BodyTextStyle)
            }
        }
        when (status) {
            GroupBuyStatus.IDLE -> Button(
                {
                    // Set before the coroutine starts, so the button is replaced by "Selling..."
                    // on this tap and cannot start a second run.
                    status = GroupBuyStatus.EXECUTING
                    scope.launch {
                        val allocations = ArrayList<WalletAllocation>()
                        for (wallet in groupWallets) {
                            // Each wallet sells its whole holding; it is skipped when the holding
                            // is 0 or it has no stored key, e.g. holdings 5.0, 0.0 and 2.5 with
                            // the third keyless give one allocation of 5.0.
                            val held = holdings[wallet.id] ?: 0.0
                            val key = walletManager.getWalletKey(wallet.id)
                            if (held > 0.0 && key != null) allocations.add(WalletAllocation(wallet, key, held))
                        }
                        // The settings are read at tap time, so changes made while the sheet is
                        // open apply.
                        outcomes = tradeService.executeInBatches(
                            allocations, TradeSide.SELL, mint, decimals, settingsManager.getExecutionMode(), settingsManager.getSlippageBps(),
                            settingsManager.getPriorityFee(), settingsManager.getJitoTip(),
                        )
                        // The outcomes are assigned before DONE, so the list shows complete
                        // results when it first appears.
                        status = GroupBuyStatus.DONE
                    }
                },
                Modifier.fillMaxWidth(),
                enabled = !loading && holdings.values.any { it > 0.0 },
            ) { Text("Group Sell $symbol", style = LabelTextStyle) }
            GroupBuyStatus.EXECUTING -> Text("Selling...", color = colors.text, style = LabelTextStyle)
            GroupBuyStatus.DONE -> {
                OutcomeList(outcomes, colors)
                Button(onDismiss, Modifier.fillMaxWidth()) { Text("Done", style = LabelTextStyle) }
            }
        }
    }
}
