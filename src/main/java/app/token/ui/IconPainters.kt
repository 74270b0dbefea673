@file:JvmName("IconPainters")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.token.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.groupbuy.ui.formatDouble
import app.token.detail.PositiveValuesAction
import app.token.detail.QuoteInfo
import app.token.detail.StakingSummary
import app.token.detail.TokenDetailBody
import app.token.detail.TradeSettingsSheet
import app.token.detail.rememberTradeSettings
import app.token.detail.ContentLambda
import app.token.detail.tokenDetailLoader2
import app.wallet.MarketRepository
import app.wallet.ui3.TextFormat
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors

/**
 * The token detail screen of [tokenMint] (TokenDetailRoute): the top bar with back, favourite
 * (for the wallet at [walletAddress]) and copy, the body (header, chart, overview and trades), and
 * the trade bar (StakingSummary): the settings' chips, whose gear opens the trade settings sheet,
 * and Buy and Sell, which hand the token to [onBuy] and [onSell] (the screen's trade sheet).
 * [groupSelected]: a wallet group is selected, so a trade runs for the group.
 */
@Composable
fun tokenDetailContent(
    tokenMint: String,
    onBack: () -> Unit,
    onBuy: (String, String, Int, Double, Double?, Double?) -> Unit,
    onSell: (String, String, Int, Double, Double, Double?, Double?) -> Unit,
    groupSelected: Boolean,
    marketRepository: MarketRepository,
    walletAddress: String,
    model: TokenDetailViewModel,
) {
    val colors = LocalAppColors.current
    val clipboard = LocalClipboardManager.current
    val state = model.uiState.collectAsState()
    val favourites = marketRepository.favouriteMints.collectAsState()
    LaunchedEffect(tokenMint) { tokenDetailLoader2(model, tokenMint) }
    // The trade bar's chips and the trade settings sheet follow the stored settings.
    val settings = rememberTradeSettings(model.settingsManager)
    val settingsOpen = remember { mutableStateOf(false) }
    val quote = remember { mutableStateOf(QuoteInfo()) }
    val scope = rememberCoroutineScope()
    Scaffold(
        containerColor = colors.background,
        topBar = {
            // The first commit's top bar: the token's logo, symbol and launchpad (CertInfoLambda
            // kind 6), back, and TokenTopBar's favourite and copy.
            ContentLambda(
                colors, U.Z_2(state), onBack, marketRepository, walletAddress, tokenMint, LocalHapticFeedback.current, clipboard,
                tokenMint in favourites.value,
            ).invoke(U.p_2.of(currentComposer), 0)
        },
        bottomBar = {
            val s = state.value
            StakingSummary(
                colors, quote, settings.isUsdc.value, settings.tier.value, settingsOpen, settings.slippage, settings.fee, settings.tip,
                { _, _, _, _ -> onBuy(tokenMint, s.symbol, s.decimals, s.price, s.mcap, s.getEffectiveSupply()) }, tokenMint,
                { _, _, _, _, _ -> onSell(tokenMint, s.symbol, s.decimals, s.userTokenBalance, s.price, s.mcap, s.getEffectiveSupply()) },
                groupSelected,
            )
        },
    ) { padding -> TokenDetailBody(padding, tokenMint, model, state, colors, clipboard) }
    if (settingsOpen.value) {
        // The quick-buy amounts are edited as text and stored (PositiveValuesAction) with Done.
        val amounts = remember(settings.presets.value) { mutableStateOf(settings.presets.value.map { formatDouble((it as Number).toDouble()) }) }
        val currency = remember(settings.isUsdc.value) { mutableStateOf(if (settings.isUsdc.value) "USDC" else "SOL") }
        val done = PositiveValuesAction(1, scope, { settingsOpen.value = false }, amounts, settings.isUsdc.value, model.settingsManager)
        ModalBottomSheet({ settingsOpen.value = false }, containerColor = colors.background) {
            TradeSettingsSheet(
                colors, settings.tier.value, settings.isUsdc.value, scope, model.settingsManager, settings.engine, settings.slippage,
                settings.fee, settings.tip, currency, amounts,
            )
            Button({ done.invoke() }, Modifier.fillMaxWidth().padding(16.dp)) { Text("Done", style = LabelTextStyle) }
        }
    }
}

/** The token's mint, shortened, with a copy button that runs [onAction]. */
@Composable
fun addressRow(address: String, onAction: () -> Any?) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("Mint", Modifier.weight(1f), color = colors.textMuted, style = CaptionTextStyle)
        Text(TextFormat.shortenAddress(address), color = colors.textPrimary, style = BodyTextStyle)
        Text("Copy", Modifier.clickable { onAction() }.padding(start = 12.dp), color = colors.link, style = LabelTextStyle)
    }
}

/** A link to [address] on the explorer, which [onAction] opens. */
@Composable
fun explorerLink(address: String, onAction: () -> Any?) {
    Text("Solscan", Modifier.clickable { onAction() }.padding(8.dp), color = LocalAppColors.current.link, style = LabelTextStyle)
}

