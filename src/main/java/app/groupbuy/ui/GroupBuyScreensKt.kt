/*
 * Lets the user spend one SOL amount on a token across every wallet in the selected wallet group,
 * then shows how each wallet fared. GroupBuySheet reads the selected group and its wallets from
 * WalletManager flows. It loads trade settings from SettingsManager once, and fetches each
 * wallet's SOL balance from SolanaService whenever the group's wallet list changes. The amount
 * comes from a preset chip, typed text or MAX, and drives both a balance-proportional preview and
 * whether the buy button is enabled. A tap passes a snapshot of amount, balances and settings to
 * TradeService.groupBuy and moves status from IDLE to EXECUTING to DONE. OutcomeList then renders
 * the results, and formatDecimal prints amounts without trailing zeros.
 */
package app.groupbuy.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import groupbuy.GroupBuyStatus
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.min
import kotlinx.coroutines.launch
import results.GroupBuyOutcome
import services.ExecutionMode
import services.SettingsManager
import services.SolanaService
import services.WalletManager
import theme.AppColors
import theme.BodyTextStyle
import theme.ButtonLetterSpacing
import theme.ButtonTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LargeCornerRadius
import theme.LocalAppColors
import theme.OverlineTextStyle
import theme.SmallCornerRadius
import theme.SmallTextStyle
import theme.boldText
import theme.monoText
import theme.semiBoldText
import trading.TradeService

/**
 * All screen state lives in remembered Compose state, so closing and reopening starts again from
 * an empty amount and IDLE status; mint and decimals are only passed through to the trade call.
 */
@Composable
fun GroupBuySheet(
    mint: String,
    symbol: String,
    decimals: Int,
    price: Double,
    walletManager: WalletManager,
    settingsManager: SettingsManager,
    tradeService: TradeService,
    solanaService: SolanaService,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Used for tactile feedback on chip taps and on the buy tap.
    val haptic = LocalHapticFeedback.current
    // Scope for the buy coroutine; it is tied to this composition, so leaving the sheet cancels
    // work still running in it.
    val scope = rememberCoroutineScope()
    // amountText is the single source for the amount: chips and MAX write into it, and amount
    // below is parsed from it on every recomposition.
    var amountText by remember { mutableStateOf("") }
    // Tracks which chip is highlighted; only a chip tap sets it, and typing or MAX clears it, so a
    // hand-edited value never leaves a chip lit.
    var selectedPreset by remember { mutableStateOf<Double?>(null) }
    // Moves only forward, from IDLE to EXECUTING on the buy tap and to DONE when groupBuy returns;
    // nothing here sets it back to IDLE.
    var status by remember { mutableStateOf(GroupBuyStatus.IDLE) }
    var outcomes by remember { mutableStateOf(emptyList<GroupBuyOutcome>()) }
    // Keyed by wallet public key; a wallet missing from the map counts as 0.0 in the total, the
    // allocation preview and MAX.
    var balances by remember { mutableStateOf(emptyMap<String, Double>()) }
    // Starts true so the balance card shows a spinner and canBuy stays false until the first fetch
    // completes.
    var loadingBalances by remember { mutableStateOf(true) }
    // These presets, the mode, the 2000 bps slippage and both fees are placeholders shown only
    // until the settings effect below replaces them.
    var presets by remember { mutableStateOf(listOf(0.1, 0.25, 0.5, 1.0, 2.0)) }
    var executionMode by remember { mutableStateOf(ExecutionMode.ULTRA) }
    var slippageBps by remember { mutableIntStateOf(2000) }
    var priorityFee by remember { mutableDoubleStateOf(0.001) }
    var jitoTip by remember { mutableDoubleStateOf(0.001) }

    // collectAsState makes each emission of these flows recompose the sheet, which in turn can
    // recompute groupWallets.
    val selectedGroupId by walletManager.selectedGroupId.collectAsState()
    val wallets by walletManager.wallets.collectAsState()
    val groups by walletManager.groups.collectAsState()
    // Used only for the name label; it is null when nothing is selected or the id matches no
    // group, and the label then reads "Group".
    val group: WalletGroup? = groups.firstOrNull { it.id == selectedGroupId }
    // Recomputed whenever the selected id or either flow changes, so membership edits refresh the
    // list and, through the effect keyed on it, the balances; with no group selected the list is
    // empty, the total is 0.0 and buying stays disabled.
    val groupWallets: List<StoredWallet> = remember(selectedGroupId, wallets, groups) {
        val groupId = selectedGroupId
        if (groupId != null) walletManager.getGroupWallets(groupId) else emptyList()
    }

    // Sums only wallets in the group; for example, balances 2.0 and 1.0 give 3.0.
    val totalBalance = groupWallets.sumOf { balances[it.publicKey] ?: 0.0 }
    // Text that isn't a number, such as "" or "1.2.3", becomes 0.0, which keeps canBuy false and
    // hides the allocation card; with a total of 3.0 the largest amount canBuy accepts is 2.85.
    val amount = amountText.toDoubleOrNull() ?: 0.0
    // Keep 5% of the group balance aside for fees.
    val canBuy = amount > 0.0 && amount <= totalBalance * 0.95 && !loadingBalances

    // Runs once when the sheet enters composition; until it completes, the placeholder settings
    // above are what the screen shows and what a buy would send.
    LaunchedEffect(Unit) {
        presets = settingsManager.getQuickBuyAmounts()
        executionMode = settingsManager.getExecutionMode()
        priorityFee = settingsManager.getPriorityFee()
        jitoTip = settingsManager.getJitoTip()
        slippageBps = settingsManager.getSlippageBps()
    }

    // Restarts whenever groupWallets changes, and Compose cancels the previous run when the key
    // changes; balances are requested wallet by wallet in list order, and the map is assigned once
    // all have returned.
    LaunchedEffect(groupWallets) {
        loadingBalances = true
        balances = groupWallets.associate { it.publicKey to solanaService.getBalance(it.publicKey) }
        loadingBalances = false
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background)
            .navigationBarsPadding(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Group Buy $symbol", color = colors.textPrimary, style = semiBoldText(16f))
            IconButton(onClick = onDismiss, modifier = Modifier.size(32.dp)) {
                Icon(getCloseIcon(), contentDescription = null, tint = colors.textSecondary)
            }
        }

        // weight with fill = false lets this middle section take only the height it needs while
        // leaving room for the bottom button; taller content scrolls instead.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(LargeCornerRadius))
                    .background(colors.surfaceVariant)
                    .padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "GROUP BALANCE",
                    color = colors.textSecondary,
                    style = OverlineTextStyle.copy(fontSize = 10.sp, letterSpacing = 1.sp),
                )
                Spacer(Modifier.height(6.dp))
                // While balances load, the total and wallet count are not shown, because the total
                // would read as 0.0 before the first fetch.
                if (loadingBalances) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // Always four decimals, so a total of 3.0 shows as "3.0000 SOL".
                    Text(
                        text = "%.4f SOL".format(totalBalance),
                        color = colors.textPrimary,
                        style = boldText(24f),
                    )
                    Text(
                        text = "${groupWallets.size} wallets \u00b7 ${group?.name ?: "Group"}",
                        color = colors.textSecondary,
                        style = monoText(12f),
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = "TOTAL SOL TO BUY",
                    color = colors.textSecondary,
                    style = OverlineTextStyle.copy(fontSize = 10.sp, letterSpacing = 1.sp),
                )
                // Five or more presets use five columns, four or fewer use four; the 120 dp height
                // cap makes extra rows scroll inside the grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(if (presets.size > 4) 5 else 4),
                    modifier = Modifier.heightIn(max = 120.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(presets) { preset ->
                        val selected = selectedPreset == preset
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(SmallCornerRadius))
                                .background(if (selected) colors.accent else colors.surfaceVariant)
                                .clickable {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    selectedPreset = preset
                                    // The field gets the short form of the preset, so 1.0 becomes
                                    // "1" and 0.25 stays "0.25".
                                    amountText = formatDecimal(preset)
                                }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = formatDecimal(preset),
                                color = if (selected) colors.background else colors.textPrimary,
                                style = monoText(12f),
                            )
                        }
                    }
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = "CUSTOM AMOUNT (SOL)",
                    color = colors.textSecondary,
                    style = OverlineTextStyle.copy(fontSize = 10.sp, letterSpacing = 1.sp),
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(LargeCornerRadius))
                        .background(colors.surfaceVariant)
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BasicTextField(
                        value = amountText,
                        onValueChange = {
                            amountText = it
                            selectedPreset = null
                        },
                        modifier = Modifier.weight(1f),
                        textStyle = monoText(18f).copy(color = colors.textPrimary),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        decorationBox = { innerTextField ->
                            if (amountText.isEmpty()) {
                                // Placeholder drawn beneath the real text field only while the
                                // text is empty.
                                Text(text = "0.0", color = colors.textSecondary, style = monoText(18f))
                            }
                            innerTextField()
                        },
                    )
                    Spacer(Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(SmallCornerRadius))
                            .background(colors.chip)
                            .clickable {
                                // Fills in exactly the 95% ceiling that canBuy allows, so a total
                                // of 2.0 fills "1.9"; before any balance has loaded the total is
                                // 0.0 and this fills "0".
                                amountText = formatDecimal(totalBalance * 0.95)
                                selectedPreset = null
                            }
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                    ) {
                        Text(text = "MAX", color = colors.accent, style = OverlineTextStyle)
                    }
                }
            }

            // The preview shows for any positive amount once balances are loaded, even above the
            // 95% ceiling, so it can show per-wallet caps while the button stays disabled.
            if (amount > 0.0 && !loadingBalances) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(LargeCornerRadius))
                        .background(colors.surfaceVariant)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = "ALLOCATION",
                        color = colors.textSecondary,
                        style = OverlineTextStyle.copy(fontSize = 10.sp, letterSpacing = 1.sp),
                    )
                    for (wallet in groupWallets) {
                        val balance = balances[wallet.publicKey] ?: 0.0
                        // Guards the division: if every balance is 0.0 the total is 0.0, and each
                        // wallet is shown a zero share.
                        val share = if (totalBalance > 0.0) balance / totalBalance else 0.0
                        // Each wallet gets a share proportional to its balance, capped at 95% of
                        // that balance; balances 2.0 and 1.0 with amount 1.5 give 1.0 and 0.5,
                        // while amount 3.0 gives 2.0 and 1.0, capped to 1.9 and 0.95. Within
                        // canBuy the cap never applies, because amount ≤ 0.95 × total implies
                        // amount × share ≤ 0.95 × balance. This preview is display only; groupBuy
                        // receives the balances and total amount, not these figures.
                        val walletAmount = min(amount * share, balance * 0.95)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(text = wallet.name, color = colors.text, style = LabelTextStyle)
                            Text(
                                text = "%.4f SOL".format(walletAmount),
                                color = colors.textPrimary,
                                style = monoText(12f),
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(SmallCornerRadius))
                    .background(colors.surfaceVariant)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    getBoltIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = colors.textSecondary,
                )
                // Shows the mode label that will be sent with the buy.
                Text(text = executionMode.label, color = colors.textSecondary, style = CaptionTextStyle)
            }

            // While the buy runs a progress row shows here, and once it is DONE the per-wallet
            // results replace it.
            when (status) {
                GroupBuyStatus.IDLE -> {}
                GroupBuyStatus.EXECUTING -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = colors.accent,
                            strokeWidth = 2.dp,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(text = "Executing group buy...", color = colors.text, style = LabelTextStyle)
                    }
                }
                GroupBuyStatus.DONE -> OutcomeList(outcomes, colors)
            }
        }

        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp),
        ) {
            when (status) {
                GroupBuyStatus.IDLE -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LargeCornerRadius))
                            .background(colors.accent.copy(alpha = if (canBuy) 1.0f else 0.4f))
                            .then(
                                if (canBuy) {
                                    Modifier.clickable {
                                        if (canBuy) {
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            // Status changes before the coroutine starts, so the
                                            // next recomposition swaps this button for the
                                            // non-clickable "Buying..." row.
                                            status = GroupBuyStatus.EXECUTING
                                            scope.launch {
                                                // Everything is read at tap time, so the amount,
                                                // balances and settings as they stand then are what
                                                // groupBuy receives. Status becomes DONE only after
                                                // groupBuy returns normally.
                                                outcomes = tradeService.groupBuy(
                                                    walletManager = walletManager,
                                                    wallets = groupWallets,
                                                    balances = balances,
                                                    mint = mint,
                                                    decimals = decimals,
                                                    totalAmountSol = amount,
                                                    mode = executionMode,
                                                    slippageBps = slippageBps,
                                                    priorityFee = priorityFee,
                                                    jitoTip = jitoTip,
                                                )
                                                status = GroupBuyStatus.DONE
                                            }
                                        }
                                    }
                                } else {
                                    Modifier
                                },
                            )
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "Group Buy $symbol",
                            color = colors.background,
                            style = ButtonTextStyle.copy(letterSpacing = ButtonLetterSpacing),
                        )
                    }
                }
                GroupBuyStatus.EXECUTING -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LargeCornerRadius))
                            .background(colors.accent.copy(alpha = 0.5f))
                            .padding(vertical = 14.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = colors.background,
                            strokeWidth = 2.dp,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(text = "Buying...", color = colors.background, style = ButtonTextStyle)
                    }
                }
                // DONE offers only dismissal; starting another buy needs the sheet to be opened
                // again.
                GroupBuyStatus.DONE -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LargeCornerRadius))
                            .background(colors.accent.copy(alpha = 0.5f))
                            .clickable { onDismiss() }
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = "Done", color = colors.background, style = ButtonTextStyle)
                    }
                }
            }
        }
    }
}

/**
 * Renders a finished group buy as a header with the success count, followed by one row per outcome
 * in the order the list gives them. The header uses the accent tint only when every outcome
 * succeeded. An empty list counts as that case, since 0 equals 0, and reads "0/0 wallets
 * succeeded".
 */
@Composable
fun OutcomeList(outcomes: List<GroupBuyOutcome>, colors: AppColors) {
    val succeeded = outcomes.count { it.success }
    val total = outcomes.size
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LargeCornerRadius))
            .background(colors.card)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                if (succeeded == total) n4.a_2.N() else O.e_2.g0(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (succeeded == total) colors.accent else colors.warning,
            )
            Text(
                text = "$succeeded/$total wallets succeeded",
                color = colors.text,
                style = semiBoldText(14f),
            )
        }
        for (outcome in outcomes) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    if (outcome.success) n4.a_2.N() else s4.H_2.B(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = if (outcome.success) colors.accent else colors.error,
                )
                Text(
                    text = outcome.walletName,
                    modifier = Modifier.weight(1f),
                    color = colors.textSecondary,
                    style = BodyTextStyle,
                )
                // A successful row shows the SOL amount to four decimals. A failed row shows the
                // error text on one line, or "Failed" when there is none.
                if (outcome.success) {
                    Text(
                        text = "%.4f SOL".format(outcome.solAmount),
                        color = colors.textMuted,
                        style = monoText(11f),
                    )
                } else {
                    Text(
                        text = outcome.error ?: "Failed",
                        color = colors.error,
                        style = monoText(10f),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Turns a Double into a plain decimal string without trailing zeros or exponent. Going through
 * d.toString() starts from the short decimal text rather than the full binary expansion that
 * BigDecimal(0.1) would give, so 0.1 prints "0.1". For example, 1.0 gives "1", 100.0 strips to
 * 1E+2 and prints "100", and 1.0E-7 prints "0.0000001". Zero, including -0.0, is replaced by a
 * scale-0 zero so it prints "0". NaN and infinity throw NumberFormatException, because BigDecimal
 * cannot parse those strings.
 */
fun formatDecimal(d: Double): String {
    val decimal = BigDecimal(d.toString())
    return (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
        .toPlainString()
}
