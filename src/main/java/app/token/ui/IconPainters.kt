@file:JvmName("IconPainters")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.token.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.token.detail.TokenDetailBody
import app.token.detail.TokenTopBar
import app.token.detail.tokenDetailLoader2
import app.wallet.MarketRepository
import app.wallet.ui3.TextFormat
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * The token detail screen of [tokenMint] (TokenDetailRoute): the top bar with back, favourite
 * (for the wallet at [walletAddress]) and copy, the body (header, chart, overview and trades), and
 * Buy and Sell, which hand the token to [onBuy] and [onSell] (the screen's trade sheet).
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
    Scaffold(
        containerColor = colors.background,
        topBar = {
            TopAppBar(
                title = { Text(state.value.symbol, style = TitleTextStyle) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
                actions = {
                    TokenTopBar(marketRepository, walletAddress, tokenMint, LocalHapticFeedback.current, clipboard, tokenMint in favourites.value, colors)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background, titleContentColor = colors.text, navigationIconContentColor = colors.text),
            )
        },
        bottomBar = {
            val s = state.value
            Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    { onBuy(tokenMint, s.symbol, s.decimals, s.price, s.mcap, s.getEffectiveSupply()) },
                    Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(colors.buyGreen.toULong())),
                ) { Text("Buy", style = LabelTextStyle) }
                Button(
                    { onSell(tokenMint, s.symbol, s.decimals, s.userTokenBalance, s.price, s.mcap, s.getEffectiveSupply()) },
                    Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(colors.sellRed.toULong())),
                ) { Text("Sell", style = LabelTextStyle) }
            }
        },
    ) { padding -> TokenDetailBody(padding, tokenMint, model, state, colors, clipboard) }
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

