package app.groupbuy.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import groupbuy.GroupBuyStatus
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.min
import kotlinx.coroutines.launch
import results.GroupBuyOutcome
import services.ExecutionMode
import services.SettingsManager
import services.SolanaService
import services.WalletManager
import splash.SplashDestination
import splash.SplashViewModel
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
import theme.TitleTextStyle
import theme.boldText
import theme.monoText
import theme.semiBoldText
import trading.TradeService

fun fromApplicationContext(context: Context, entryPoint: Class<*>): Any {
    val applicationContext = context.applicationContext
    val application: Application
    if (applicationContext is Application) {
        application = applicationContext
    } else {
        var current: Context = applicationContext
        do {
            // Walks the baseContext chain until an Application appears. It throws
            // IllegalStateException as soon as a link is not a ContextWrapper.
            if (current !is ContextWrapper) {
                throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
            }
            current = current.baseContext
        } while (current !is Application)
        application = current as Application
    }
    return n4.a_2.K(application, entryPoint)
}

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
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    var amountText by remember { mutableStateOf("") }
    var selectedPreset by remember { mutableStateOf<Double?>(null) }
    var status by remember { mutableStateOf(GroupBuyStatus.IDLE) }
    var outcomes by remember { mutableStateOf(emptyList<GroupBuyOutcome>()) }
    var balances by remember { mutableStateOf(emptyMap<String, Double>()) }
    var loadingBalances by remember { mutableStateOf(true) }
    var presets by remember { mutableStateOf(listOf(0.1, 0.25, 0.5, 1.0, 2.0)) }
    var executionMode by remember { mutableStateOf(ExecutionMode.ULTRA) }
    var slippageBps by remember { mutableIntStateOf(2000) }
    var priorityFee by remember { mutableDoubleStateOf(0.001) }
    var jitoTip by remember { mutableDoubleStateOf(0.001) }

    val selectedGroupId by walletManager.selectedGroupId.collectAsState()
    val wallets by walletManager.wallets.collectAsState()
    val groups by walletManager.groups.collectAsState()
    val group: WalletGroup? = groups.firstOrNull { it.id == selectedGroupId }
    // Keyed on wallets and groups as well as the id, so membership edits recompute the list even
    // when the selected group stays the same. No selected group gives an empty list, a total of 0
    // and canBuy false.
    val groupWallets: List<StoredWallet> = remember(selectedGroupId, wallets, groups) {
        val groupId = selectedGroupId
        if (groupId != null) walletManager.walletsInGroup(groupId) else emptyList()
    }

    val totalBalance = groupWallets.sumOf { balances[it.address] ?: 0.0 }
    // Empty or unparsable text such as "." counts as 0, which keeps the buy disabled.
    val amount = amountText.toDoubleOrNull() ?: 0.0
    // Keep 5% of the group balance aside for fees.
    val canBuy = amount > 0.0 && amount <= totalBalance * 0.95 && !loadingBalances

    // Runs once per entry into composition. The first frames show the defaults above: ULTRA, 2000
    // bps (20%) slippage and 0.001 fees, until settings overwrite them.
    LaunchedEffect(Unit) {
        presets = settingsManager.getQuickBuyAmounts()
        executionMode = settingsManager.getExecutionMode()
        priorityFee = settingsManager.getPriorityFee()
        jitoTip = settingsManager.getJitoTip()
        slippageBps = settingsManager.getSlippageBps()
    }

    // Reruns whenever the wallet list changes. Balances are fetched one wallet after another, and
    // canBuy and the allocation stay off until all are in.
    LaunchedEffect(groupWallets) {
        loadingBalances = true
        balances = groupWallets.associate { it.address to solanaService.getBalance(it.address) }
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
                if (loadingBalances) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else {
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
                // Inside verticalScroll a lazy grid needs a bounded height, which heightIn(max =
                // 120.dp) provides. More than four presets switches the grid to five columns.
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
                                    // The text mirrors the preset, for example 1.0 as "1" and 0.25
                                    // as "0.25".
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
                                // MAX fills exactly the 95% limit that canBuy checks. Because
                                // formatDecimal round-trips the double, amount then equals
                                // totalBalance * 0.95 and the button stays enabled whenever the
                                // total is above zero.
                                amountText = formatDecimal(totalBalance * 0.95)
                                selectedPreset = null
                            }
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                    ) {
                        Text(text = "MAX", color = colors.accent, style = OverlineTextStyle)
                    }
                }
            }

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
                    // Wallets with no fetched balance count as 0 and show 0.0000 SOL.
                    for (wallet in groupWallets) {
                        val balance = balances[wallet.address] ?: 0.0
                        // Preview split in proportion to each wallet's balance. For example,
                        // buying 2 SOL with balances 3 and 2 gives 1.2 and 0.8. A zero total gives
                        // every wallet 0.
                        val share = if (totalBalance > 0.0) balance / totalBalance else 0.0
                        // Each wallet is capped at 95% of its own balance. While canBuy holds, the
                        // proportional share never reaches that cap. The cap only shows once the
                        // typed amount exceeds the group limit.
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
                Text(text = executionMode.label, color = colors.textSecondary, style = CaptionTextStyle)
            }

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
                                            // Status leaves IDLE before the coroutine starts, so
                                            // the enabled button leaves composition and a second
                                            // tap cannot start another buy.
                                            status = GroupBuyStatus.EXECUTING
                                            scope.launch {
                                                // amount, balances and groupWallets are captured as
                                                // of the tap. The scope comes from
                                                // rememberCoroutineScope, so closing the sheet
                                                // cancels this coroutine.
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
                                                // DONE has no way back to IDLE here. Its button only
                                                // dismisses.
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

@Composable
fun LazyGridLayout(
    modifier: Modifier,
    state: C.z_2,
    slots: C.c_2,
    contentPadding: A.V_2,
    reverseLayout: Boolean,
    flingBehavior: x.c0_2,
    userScrollEnabled: Boolean,
    verticalArrangement: A.i_2,
    horizontalArrangement: A.f,
    content: (Any?) -> Unit,
) {
    // The item provider reads content through this state. A new content lambda is therefore seen
    // without rebuilding the provider, which is only remembered per state.
    val latestContent = rememberUpdatedState(content)
    val itemProvider = remember(state) {
        val intervalContentState = derivedStateOf(U.T_2.d, B.m_2(latestContent, 1))
        val itemProviderState = derivedStateOf(U.T_2.d, B1.b_2(intervalContentState, 1, state))
        itemProviderState::value
    }
    val semanticState = remember(state, reverseLayout) { C.B_2(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = G0.z0_2.e.current
    val measurePolicy = remember(
        state,
        slots,
        contentPadding,
        reverseLayout,
        true,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
    ) {
        C.n_2(
            state,
            contentPadding,
            reverseLayout,
            itemProvider,
            slots,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
        )
    }
    // Orientation here is always Vertical.
    val orientation = x.f0_2.Vertical
    val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
        modifier.then(state.i).then(state.j),
        itemProvider,
        semanticState,
        orientation,
        userScrollEnabled,
        reverseLayout,
    )
    val beyondBoundsState = remember(state) { C.d_2(state) }
    val layoutDirection = G0.z0_2.l.current
    s4.H_2.c(
        itemProvider,
        m0.j.H(
            A.d_2.T(
                semanticsModifier,
                beyondBoundsState,
                state.l,
                reverseLayout,
                layoutDirection,
                orientation,
                userScrollEnabled,
            ).then(state.k.i),
            state,
            orientation,
            userScrollEnabled,
            reverseLayout,
            flingBehavior,
            state.d,
            null,
        ),
        state.m,
        measurePolicy,
    )
}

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
            // An empty outcome list reads "0/0" and still takes the success icon and tint.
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
                if (outcome.success) {
                    Text(
                        text = "%.4f SOL".format(outcome.amountSol),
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

@Composable
fun ThemedContent(content: @Composable (D.X_2) -> Unit) {
    val registryLocal = d0.l_2.a
    val parentRegistry = registryLocal.current
    val holder = rememberSaveable(
        parentRegistry,
        saver = K.v_2(D.V_2.b, 27, D.U_2(parentRegistry, 1)),
        init = C1.e_2(2, parentRegistry),
    )
    CompositionLocalProvider(registryLocal provides holder) {
        content(holder)
    }
}

@Composable
fun BulletedLine(text: String, colors: AppColors) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = "\u2022", color = colors.textMuted, style = SmallTextStyle)
        Text(text = text, color = colors.textSecondary, style = BodyTextStyle)
    }
}

@Composable
fun WalletNavHost(
    onNavigateToLock: () -> Unit,
    onNavigateToSetup: () -> Unit,
    onNavigateToMain: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    val colors = LocalAppColors.current
    val destinationState = viewModel.destination.collectAsState()
    val showErrorDialog by viewModel.showErrorDialog.collectAsState()
    if (showErrorDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissErrorDialog() },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissErrorDialog() }) {
                    Text(text = "OK")
                }
            },
            title = { Text(text = "Error") },
            text = { Text(text = "Something went wrong.") },
        )
    }
    val destination = destinationState.value
    LaunchedEffect(destination) {
        // Reads the state again at launch time, so the latest destination decides. Any value other
        // than the three listed navigates nowhere.
        when (destinationState.value) {
            SplashDestination.LOCK -> onNavigateToLock()
            SplashDestination.SETUP -> onNavigateToSetup()
            SplashDestination.MAIN -> onNavigateToMain()
            else -> Unit
        }
    }
    var visible by remember { mutableStateOf(false) }
    // visible starts false and flips on the first frame, so the ring springs from 0.6 scale and 0
    // alpha on entry.
    LaunchedEffect(Unit) {
        visible = true
    }
    val ringScale by animateFloatAsState(
        targetValue = if (visible) 1.0f else 0.6f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 400.0f),
        label = "ringScale",
    )
    val ringAlpha by animateFloatAsState(
        targetValue = if (visible) 1.0f else 0.0f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 400.0f),
        label = "ringAlpha",
    )
    // The text waits 400 ms and then fades over 400 ms, finishing 800 ms after entry.
    val textAlpha by animateFloatAsState(
        targetValue = if (visible) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 400, delayMillis = 400),
        label = "textAlpha",
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            Canvas(
                modifier = Modifier
                    .size(110.dp)
                    .scale(ringScale)
                    .alpha(ringAlpha),
            ) {
                val strokeWidth = 2.dp.toPx()
                drawCircle(
                    color = Color.White,
                    radius = size.minDimension / 2 - strokeWidth,
                    style = Stroke(width = strokeWidth),
                )
            }
            Column(
                modifier = Modifier.alpha(textAlpha),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = "ACME",
                    color = colors.text,
                    style = boldText(28f).copy(fontWeight = T0.k_2.f, letterSpacing = 4.sp),
                )
                Text(
                    text = "TRADING",
                    color = colors.textMuted,
                    textAlign = TextAlign.Center,
                    style = semiBoldText(14f).copy(letterSpacing = 6.sp),
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletSetupScreen(
    onCreateWallet: () -> Unit,
    onImportWallet: () -> Unit,
    onSkip: (() -> Unit)? = null,
    show: Boolean = false,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val showTermsDialog = remember { mutableStateOf(false) }
    // termsAccepted uses remember, not rememberSaveable, so it resets whenever this screen leaves
    // composition or the activity is recreated.
    val termsAccepted = remember { mutableStateOf(false) }
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    if (showTermsDialog.value) {
        ModalBottomSheet(
            onDismissRequest = {
                showTermsDialog.value = false
                pendingAction.value = null
            },
            containerColor = colors.surface,
        ) {
            TermsSheetContent(colors, context, termsAccepted, showTermsDialog, pendingAction)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            Icon(
                getAccountBalanceIcon(),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colors.accent,
            )
            Spacer(Modifier.height(12.dp))
            Text(text = stringResource(2131689810), color = colors.text, style = TitleTextStyle)
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(2131689809),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = BodyTextStyle,
            )
            Spacer(Modifier.weight(1f))
            Button(
                onClick = { confirmOrRun(termsAccepted, pendingAction, showTermsDialog, onCreateWallet) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.accent,
                    contentColor = colors.background,
                ),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                Text(text = "Create wallet")
            }
            Spacer(Modifier.height(12.dp))
            OutlinedButton(
                onClick = { confirmOrRun(termsAccepted, pendingAction, showTermsDialog, onImportWallet) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.text),
                border = ButtonDefaults.outlinedButtonBorder(enabled = true).copy(brush = SolidColor(colors.border)),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                Text(text = "Import wallet")
            }
            // Skip appears only when show is true and onSkip is non-null.
            if (show && onSkip != null) {
                Spacer(Modifier.height(12.dp))
                OutlinedButton(
                    onClick = { confirmOrRun(termsAccepted, pendingAction, showTermsDialog, onSkip) },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(SmallCornerRadius),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.highlight),
                    border = ButtonDefaults.outlinedButtonBorder(enabled = true)
                        .copy(brush = SolidColor(colors.highlight.copy(alpha = 0.4f))),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    Text(text = "Skip")
                }
            }
            Spacer(Modifier.height(40.dp))
        }
    }
}

// Runs the action once the terms are accepted; otherwise remembers it and asks first.
fun confirmOrRun(
    accepted: MutableState<Boolean>,
    pendingAction: MutableState<(() -> Unit)?>,
    showDialog: MutableState<Boolean>,
    action: () -> Unit,
) {
    if (accepted.value) {
        action()
    } else {
        // Only the latest requested action is kept. An earlier pending one is replaced.
        pendingAction.value = action
        showDialog.value = true
    }
}

fun mapValueParameterType(f: B4.v_2, valueParameter: E4.U_2): S4.k_2 {
    // Special case: a one-parameter function named "remove" that meets the g5.d_2/M4.c_2/y4.h_2
    // checks.
    val isRemove = (f as E4.n_2).getName().b() == "remove"
    val typeMappingMode = z5.c_2.a
    if (isRemove && f.r0().size == 1 && g5.d_2.k(f).l_4() !is M4.c_2 && !y4.h_2.z(f)) {
        val type = (X3.m_2.X0(f.a_4().r0()) as E4.V_2).getType()
        val mapping = S4.q_2.k
        val mapped = O.a_2.J(type, mapping, typeMappingMode) as S4.k_2
        val primitive = mapped as? S4.j
        // Only when that parameter maps to the primitive INT and the overridden declaration takes
        // java/lang/Object is the parameter mapped through m0.j.D instead of plainly.
        if (primitive?.i == h5.c_2.INT) {
            val overridden = K4.e_2.a(f)
            if (overridden != null) {
                val overriddenType = (X3.m_2.X0(overridden.a_4().r0()) as E4.V_2).getType()
                val overriddenMapped = O.a_2.J(overriddenType, mapping, typeMappingMode) as S4.k_2
                val container = overridden.l_4()
                if (g5.d_2.h(container) == y4.m_2.K.a && overriddenMapped is S4.i_2 &&
                    overriddenMapped.i == "java/lang/Object"
                ) {
                    val parameterType = (valueParameter as E4.V_2).getType()
                    return O.a_2.J(m0.j.D(parameterType), S4.q_2.k, typeMappingMode) as S4.k_2
                }
            }
        }
    }
    // Functions without exactly one parameter map the parameter type as it is.
    if (f.r0().size != 1) {
        val type = (valueParameter as E4.V_2).getType()
        return O.a_2.J(type, S4.q_2.k, typeMappingMode) as S4.k_2
    }
    val container = f.l_4() as? B4.f
    if (container == null) {
        val type = (valueParameter as E4.V_2).getType()
        return O.a_2.J(type, S4.q_2.k, typeMappingMode) as S4.k_2
    }
    val parameterClass = (X3.m_2.X0(f.r0()) as E4.V_2).getType().x0().c() as? B4.f
    // The m0.j.D mapping at the end applies only when the parameter's class and the containing
    // class give equal g5.d_2.g values and y4.h_2.t finds something for the container.
    if (parameterClass == null || y4.h_2.t(container) == null ||
        g5.d_2.g(container) != g5.d_2.g(parameterClass)
    ) {
        val type = (valueParameter as E4.V_2).getType()
        return O.a_2.J(type, S4.q_2.k, typeMappingMode) as S4.k_2
    }
    val type = (valueParameter as E4.V_2).getType()
    return O.a_2.J(m0.j.D(type), S4.q_2.k, typeMappingMode) as S4.k_2
}

fun readKotlinClassHeader(klass: Class<*>): G4.c_2? {
    val visitor = T4.f()
    // Every field is reset before the annotations are read, so values left from earlier use cannot
    // leak into this header.
    visitor.a = null
    visitor.b = null
    visitor.c = 0
    visitor.d = null
    visitor.e = null
    visitor.f = null
    visitor.g = null
    visitor.h = null
    for (annotation in klass.declaredAnnotations) {
        val annotationClass = annotation.annotationClass.java
        val classId = H4.d_2.a(annotationClass)
        val fqName = classId.a()
        // K4.x_2.a and K4.x_2.o always get argument visitors. Other annotations are looked up only
        // while visitor.g is unset, so the first match in T4.f.j fixes the kind.
        val argumentVisitor: T4.d_2? = if (fqName == K4.x_2.a) {
            T4.d_2(visitor, 0)
        } else if (fqName == K4.x_2.o) {
            T4.d_2(visitor, 1)
        } else if (!T4.f.i && visitor.g == null) {
            val kind = T4.f.j.get(classId) as T4.a_2?
            if (kind != null) {
                visitor.g = kind
                T4.d_2(visitor, 2)
            } else {
                null
            }
        } else {
            null
        }
        if (argumentVisitor != null) {
            s4.H_2.N(argumentVisitor, annotation, annotationClass)
        }
    }
    val supportedVersion = Y4.f.g
    val header: T4.b_2? = run {
        val versionArray = visitor.a
        // No kind or no version array means no header.
        if (visitor.g == null || versionArray == null) {
            return@run null
        }
        val version = Y4.f(versionArray, (visitor.c and 8) != 0)
        // With an unsupported version, d is moved into f and cleared. With a supported version,
        // CLASS, FILE_FACADE and MULTIFILE_CLASS_PART require d and otherwise give no header.
        if (!version.b(supportedVersion)) {
            visitor.f = visitor.d
            visitor.d = null
        } else {
            val kind = visitor.g
            if ((kind == T4.a_2.CLASS || kind == T4.a_2.FILE_FACADE || kind == T4.a_2.MULTIFILE_CLASS_PART) &&
                visitor.d == null
            ) {
                return@run null
            }
        }
        val strings = visitor.h
        if (strings != null) {
            Y4.a_2.a(strings)
        }
        T4.b_2(visitor.g, version, visitor.d, visitor.f, visitor.e, visitor.b, visitor.c)
    }
    if (header == null) {
        return null
    }
    return G4.c_2(klass, header)
}

fun buildTypeSubstitution(from: B4.f, to: B4.f): q5.L_2 {
    from.o().size
    to.o().size
    val fromConstructors = from.o().map { it.v() }
    val toProjections = to.o().map { m0.j.l(it.i()) }
    // zip pairs by position and drops extras from the longer list. Repeated keys keep the last
    // value.
    val map = fromConstructors.zip(toProjections).toMap()
    return q5.L_2(map, false)
}

fun hasConflictingSignature(superDescriptor: B4.b_2, subDescriptor: B4.b_2): Boolean {
    // Applies only to an M4.f overriding a B4.v_2. Parameters are paired by position, zip stops at
    // the shorter list, and the first pair that disagrees on mapping to S4.j decides.
    if (subDescriptor is M4.f && superDescriptor is B4.v_2) {
        subDescriptor.r0().size
        superDescriptor.r0().size
        val subParameters = subDescriptor.a_4().r0()
        val superParameters = superDescriptor.a_4().r0()
        for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
            val isSubPrimitive = mapValueParameterType(subDescriptor, subParameter) is S4.j
            if (isSubPrimitive != mapValueParameterType(superDescriptor, superParameter) is S4.j) {
                return true
            }
        }
    }
    return false
}

fun formatDecimal(d: Double): String {
    val decimal = BigDecimal(d.toString())
    // Zero, including -0.0, is replaced by a scale-0 zero so it prints "0". toPlainString avoids
    // exponents: 100.0 gives "100" and 1.0E-5 gives "0.00001".
    return (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
        .toPlainString()
}

fun selectedIndices(itemProvider: D.z_2, pinnedItems: D.J_2, beyondBoundsInfo: D.j): List<Int> {
    // No beyond-bounds intervals and no pinned items yields the empty list X3.v_2.a.
    if (!beyondBoundsInfo.a.m() && pinnedItems.a.isEmpty()) {
        return X3.v_2.a
    }
    val list = ArrayList<Int>()
    val intervals = beyondBoundsInfo.a
    val range: r4.e_2 = if (intervals.m()) {
        if (intervals.l()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        val starts = intervals.a
        // The range runs from the smallest interval start to the largest interval end across all
        // intervals. A negative start throws.
        var minIndex = (starts[0] as D.i_2).a
        val startCount = intervals.c
        if (startCount > 0) {
            var i = 0
            do {
                val start = (starts[i] as D.i_2).a
                if (start < minIndex) {
                    minIndex = start
                }
            } while (++i < startCount)
        }
        if (minIndex < 0) {
            throw IllegalArgumentException("negative minIndex")
        }
        if (intervals.l()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        val ends = intervals.a
        var maxIndex = (ends[0] as D.i_2).b
        val endCount = intervals.c
        if (endCount > 0) {
            var i = 0
            do {
                val end = (ends[i] as D.i_2).b
                if (end > maxIndex) {
                    maxIndex = end
                }
            } while (++i < endCount)
        }
        // The end is limited to the last index itemProvider.b() - 1. If that falls below minIndex
        // the range is empty.
        r4.g_2(minIndex, min(maxIndex, itemProvider.b() - 1), 1)
    } else {
        r4.g_2.d
    }
    val size = pinnedItems.a.size
    for (i in 0 until size) {
        val item = pinnedItems.get(i) as D.I_2
        val index = n4.a_2.J(item.c.d(), itemProvider, item.a)
        val first = range.a
        // Pinned items already inside the range are skipped, because the range loop adds them.
        // Pinned indices outside 0 until itemProvider.b() are dropped.
        if ((index > range.b || first > index) && index >= 0 && index < itemProvider.b()) {
            list.add(index)
        }
    }
    // Result order is pinned indices outside the range first, then every index from range.a
    // through range.b ascending.
    val first = range.a
    val last = range.b
    if (first <= last) {
        var index = first
        while (true) {
            list.add(index)
            if (index == last) {
                return list
            }
            index++
        }
    }
    return list
}

fun plusSequence(first: C4.i_2, second: C4.i_2): C4.i_2 {
    // An empty side returns the other instance itself, without wrapping.
    if (first.isEmpty()) {
        return second
    }
    if (second.isEmpty()) {
        return first
    }
    return C4.j(arrayOf(first, second))
}

fun rectContainsPoint(g: m0.g_2, f1: Float, f2: Float): Boolean {
    val left = g.a
    // f1 is checked against a..c and f2 against b..d, with all four edges inclusive. With a = b =
    // 0 and c = d = 10, the point (10, 10) is inside.
    return f1 <= g.c && left <= f1 && f2 <= g.d && g.b <= f2
}

fun toLongArray(serializable: Serializable?): LongArray? {
    // An IntArray is widened into a new LongArray. A LongArray comes back as the same instance.
    // Anything else, including null, gives null.
    if (serializable is IntArray) {
        val result = LongArray(serializable.size)
        for (i in serializable.indices) {
            result[i] = serializable[i].toLong()
        }
        return result
    }
    if (serializable is LongArray) {
        return serializable
    }
    return null
}

fun hexToBytes(hex: String): ByteArray {
    // Odd lengths are rejected before any digit is read. An empty string gives an empty array.
    if (hex.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }
    val size = hex.length / 2
    val bytes = ByteArray(size)
    for (i in 0 until size) {
        val index = i * 2
        val high = Character.digit(hex[index], 16)
        val low = Character.digit(hex[index + 1], 16)
        if (high == -1 || low == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        // Upper and lower case both decode. For example, "0aFF" gives 0x0a and 0xff, and 0xff is
        // stored as the byte -1.
        bytes[i] = (high * 16 + low).toByte()
    }
    return bytes
}

fun bytesToHex(bytes: ByteArray): String {
    val builder = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        // Masking with 0xff maps negative bytes to 128..255, so -1 prints as "ff". The output is
        // always lowercase, two characters per byte.
        val value = b.toInt() and 0xff
        builder.append("0123456789abcdef"[value / 16])
        builder.append("0123456789abcdef"[value % 16])
    }
    return builder.toString()
}

fun toRectBounds(coordinates: D0.r_2): m0.g_2 {
    val bounds = D0.W_2.e(coordinates)
    val topLeft = coordinates.f(m0.f.d(bounds.a, bounds.b))
    val bottomRight = coordinates.f(m0.f.d(bounds.c, bounds.d))
    return m0.g_2(m0.e_2.d(topLeft), m0.e_2.e(topLeft), m0.e_2.d(bottomRight), m0.e_2.e(bottomRight))
}

var AccountBalanceIcon: ImageVector? = null

/**
 * Built on the first call and cached in AccountBalanceIcon. Later calls return that same instance.
 */
fun getAccountBalanceIcon(): ImageVector {
    var value = AccountBalanceIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.AccountBalance",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(4.0f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(10.5f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(2.0f, 19.0f)
            horizontalLineToRelative(20.0f)
            verticalLineToRelative(3.0f)
            horizontalLineToRelative(-20.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(17.0f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(12.0f, 1.0f)
            lineToRelative(-10.0f, 5.0f)
            lineToRelative(0.0f, 2.0f)
            lineToRelative(20.0f, 0.0f)
            lineToRelative(0.0f, -2.0f)
            close()
        }
    }.build()
    AccountBalanceIcon = value
    return value
}

var BoltIcon: ImageVector? = null

/**
 * Built on the first call and cached in BoltIcon. Later calls return that same instance.
 */
fun getBoltIcon(): ImageVector {
    var value = BoltIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.Bolt",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(11.0f, 21.0f)
            horizontalLineToRelative(-1.0f)
            lineToRelative(1.0f, -7.0f)
            horizontalLineTo(7.5f)
            curveToRelative(-0.58f, 0.0f, -0.57f, -0.32f, -0.38f, -0.66f)
            curveToRelative(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f)
            curveTo(8.48f, 10.94f, 10.42f, 7.54f, 13.0f, 3.0f)
            horizontalLineToRelative(1.0f)
            lineToRelative(-1.0f, 7.0f)
            horizontalLineToRelative(3.5f)
            curveToRelative(0.49f, 0.0f, 0.56f, 0.33f, 0.47f, 0.51f)
            lineToRelative(-0.07f, 0.15f)
            curveTo(12.96f, 17.55f, 11.0f, 21.0f, 11.0f, 21.0f)
            close()
        }
    }.build()
    BoltIcon = value
    return value
}

var CloseIcon: ImageVector? = null

/**
 * Built on the first call and cached in CloseIcon. Later calls return that same instance.
 */
fun getCloseIcon(): ImageVector {
    var value = CloseIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(19.0f, 6.41f)
            lineTo(17.59f, 5.0f)
            lineTo(12.0f, 10.59f)
            lineTo(6.41f, 5.0f)
            lineTo(5.0f, 6.41f)
            lineTo(10.59f, 12.0f)
            lineTo(5.0f, 17.59f)
            lineTo(6.41f, 19.0f)
            lineTo(12.0f, 13.41f)
            lineTo(17.59f, 19.0f)
            lineTo(19.0f, 17.59f)
            lineTo(13.41f, 12.0f)
            close()
        }
    }.build()
    CloseIcon = value
    return value
}

var FilterListIcon: ImageVector? = null

/**
 * Built on the first call and cached in FilterListIcon. Later calls return that same instance.
 */
fun getFilterListIcon(): ImageVector {
    var value = FilterListIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.FilterList",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(10.0f, 18.0f)
            horizontalLineToRelative(4.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(-4.0f)
            verticalLineToRelative(2.0f)
            close()
            moveTo(3.0f, 6.0f)
            verticalLineToRelative(2.0f)
            horizontalLineToRelative(18.0f)
            lineTo(21.0f, 6.0f)
            lineTo(3.0f, 6.0f)
            close()
            moveTo(6.0f, 13.0f)
            horizontalLineToRelative(12.0f)
            verticalLineToRelative(-2.0f)
            lineTo(6.0f, 11.0f)
            verticalLineToRelative(2.0f)
            close()
        }
    }.build()
    FilterListIcon = value
    return value
}

var HistoryIcon: ImageVector? = null

/**
 * Built on the first call and cached in HistoryIcon. Later calls return that same instance.
 */
fun getHistoryIcon(): ImageVector {
    var value = HistoryIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.History",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(13.0f, 3.0f)
            curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
            lineTo(1.0f, 12.0f)
            lineToRelative(3.89f, 3.89f)
            lineToRelative(0.07f, 0.14f)
            lineTo(9.0f, 12.0f)
            lineTo(6.0f, 12.0f)
            curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
            reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
            reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
            curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
            lineToRelative(-1.42f, 1.42f)
            curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
            curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
            reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
            close()
            moveTo(12.0f, 8.0f)
            verticalLineToRelative(5.0f)
            lineToRelative(4.28f, 2.54f)
            lineToRelative(0.72f, -1.21f)
            lineToRelative(-3.5f, -2.08f)
            lineTo(13.5f, 8.0f)
            lineTo(12.0f, 8.0f)
            close()
        }
    }.build()
    HistoryIcon = value
    return value
}

// Nanosecond-precision durations are stored shifted left by one with a clear low bit.
fun durationOfNanos(normalNanos: Long): Long {
    return normalNanos shl 1
}

// Millisecond-precision durations are stored shifted left by one with the low bit set.
fun encodeLongRange(millis: Long): Long {
    return (millis shl 1) + 1L
}

fun durationOfMillis(normalMillis: Long): Long {
    // Nanoseconds are kept only while their magnitude stays within 4611686018426999999. Millis
    // below 4611686018427 in magnitude, times 1,000,000, stay inside that. For example, 1500 ms
    // becomes 1,500,000,000 ns, stored as 3,000,000,000.
    return if (normalMillis >= -4611686018426L && normalMillis < 4611686018427L) {
        durationOfNanos(normalMillis * 1000000)
    } else {
        // Larger millisecond values go through m0.c_2.l with ±4611686018427387903 and keep
        // millisecond precision, stored with the low bit set. For example, 5,000,000,000,000 ms is
        // stored as 10,000,000,000,001.
        encodeLongRange(m0.c_2.l(normalMillis, -4611686018427387903L, 4611686018427387903L))
    }
}

fun durationOfLong(value: Long, unit: D5.c_2): Long {
    val nanosecondsUnit = D5.c_2.NANOSECONDS
    // maxNanosInUnit marks the largest value in this unit that still gets nanosecond precision.
    // Anything beyond it falls back to the millisecond encoding.
    val maxNanosInUnit = x0.c_2.R(4611686018426999999L, nanosecondsUnit, unit)
    if (-maxNanosInUnit <= value && value <= maxNanosInUnit) {
        return durationOfNanos(x0.c_2.R(value, unit, nanosecondsUnit))
    }
    val millis = x0.c_2.Q(value, unit, D5.c_2.MILLISECONDS)
    return encodeLongRange(m0.c_2.l(millis, -4611686018427387903L, 4611686018427387903L))
}

fun durationOfInt(value: Int, unit: D5.c_2): Long {
    // For units up to SECONDS an Int always fits as nanoseconds. 2,147,483,647 s is about 2.1e18
    // ns, below the 4.6e18 limit, so no range check is made.
    return if (unit <= D5.c_2.SECONDS) {
        durationOfNanos(x0.c_2.R(value.toLong(), unit, D5.c_2.NANOSECONDS))
    } else {
        durationOfLong(value.toLong(), unit)
    }
}

fun toDurationFromDouble(value: Double, unit: D5.c_2): Long {
    val nanos = x0.c_2.P(value, unit, D5.c_2.NANOSECONDS)
    // NaN is rejected outright. Out-of-range doubles take the millisecond path below instead.
    if (nanos.isNaN()) {
        throw IllegalArgumentException("Duration value cannot be NaN.")
    }
    val longNanos = n4.a_2.X(nanos)
    // Same nanosecond bounds as durationOfMillis. Outside them the value is recomputed in
    // milliseconds rather than from the rounded nanos.
    return if (longNanos >= -4611686018426999999L && longNanos < 4611686018427000000L) {
        durationOfNanos(longNanos)
    } else {
        durationOfMillis(n4.a_2.X(x0.c_2.P(value, unit, D5.c_2.MILLISECONDS)))
    }
}

// Values with more than 16 digits saturate to the Long bounds instead of overflowing.
fun parseLongSafely(s: String): Long {
    val length = s.length
    val startIndex = if (length > 0 && "+-".contains(s[0])) 1 else 0
    // More than 16 characters after an optional sign may not fit in a Long. If they are all
    // decimal digits, the sign picks Long.MIN_VALUE or Long.MAX_VALUE. For example,
    // "12345678901234567" gives Long.MAX_VALUE.
    if (length - startIndex > 16) {
        if ((startIndex..s.lastIndex).all { s[it] in '0'..'9' }) {
            return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
    }
    // Anything else, including a lone sign or a long string with a non-digit, goes to toLong and
    // throws NumberFormatException when invalid.
    return (if (s.startsWith("+")) s.drop(1) else s).toLong()
}

/**
 * Accepts an optional sign, then 'P', optional days, then 'T' with hours, minutes and seconds. For
 * example, "PT1H30M" or "-P2DT0.5S". Every failure surfaces as IllegalArgumentException, since
 * NumberFormatException is a subclass of it.
 */
fun parseIsoDuration(s: String): Long {
    val length = s.length
    if (length == 0) {
        throw IllegalArgumentException("The string is empty")
    }
    val firstChar = s[0]
    val startIndex = if (firstChar != '+' && firstChar != '-') 0 else 1
    val isNegative = startIndex > 0 && s.startsWith('-')
    if (length <= startIndex) {
        throw IllegalArgumentException("No components")
    }
    if (s[startIndex] != 'P') {
        throw IllegalArgumentException()
    }
    var index = startIndex + 1
    // A bare "P" or "+P" has no components and is rejected.
    if (index == length) {
        throw IllegalArgumentException()
    }
    var prevUnit: D5.c_2? = null
    var result = 0L
    var isTimeComponent = false
    while (index < length) {
        if (s[index] == 'T') {
            // A second 'T', or a 'T' with nothing after it, is rejected.
            if (isTimeComponent || ++index == length) {
                throw IllegalArgumentException()
            }
            isTimeComponent = true
            continue
        }
        var end = index
        while (end < s.length) {
            val c = s[end]
            // Signs and dots are scanned as part of the number, so "PT-5M" yields the component
            // "-5" and its sign is kept per component.
            if ((c < '0' || c > '9') && !"+-.".contains(c)) {
                break
            }
            end++
        }
        val component = s.substring(index, end)
        if (component.isEmpty()) {
            throw IllegalArgumentException()
        }
        val unitIndex = component.length + index
        if (unitIndex < 0 || unitIndex >= s.length) {
            throw IllegalArgumentException("Missing unit for value $component")
        }
        val unitChar = s[unitIndex]
        index = unitIndex + 1
        val unit: D5.c_2 = if (!isTimeComponent) {
            // Only days are accepted before 'T'. Years, months and weeks are rejected.
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            }
            D5.c_2.DAYS
        } else {
            when (unitChar) {
                'H' -> D5.c_2.HOURS
                'M' -> D5.c_2.MINUTES
                'S' -> D5.c_2.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
            }
        }
        // Units must strictly descend. "PT30M1H" and a repeated unit such as "PT1M2M" both throw.
        if (prevUnit != null && prevUnit <= unit) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // Only seconds take a fraction, and only with a digit before the dot. ".5S" or "1.5M"
        // reach parseLongSafely and throw.
        if (unit == D5.c_2.SECONDS && dotIndex > 0) {
            val wholeSeconds = component.substring(0, dotIndex)
            val withWhole = D5.a_2.f(result, durationOfLong(parseLongSafely(wholeSeconds), unit))
            // The fraction keeps its dot, so ".25" parses as 0.25 of a second and is added on top
            // of the whole seconds.
            val fraction = component.substring(dotIndex)
            result = D5.a_2.f(withWhole, toDurationFromDouble(fraction.toDouble(), unit))
        } else {
            result = D5.a_2.f(result, durationOfLong(parseLongSafely(component), unit))
        }
        prevUnit = unit
    }
    // The leading sign is applied once, to the whole accumulated result, on top of any
    // per-component signs.
    return if (isNegative) D5.a_2.i(result) else result
}
