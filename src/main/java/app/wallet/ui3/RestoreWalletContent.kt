package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.groupbuy.ui.BuySheet
import app.groupbuy.ui.GroupBuySheet
import app.groupsell.ui.GroupSellSheet
import app.nav.wallet.Buy
import app.nav.wallet.GroupBuy
import app.nav.wallet.GroupSell
import app.nav.wallet.Sell
import app.nav.wallet.WalletSheetRoute
import app.nav.wallet.executeBuy
import app.nav.wallet.executeSell
import app.swap.TradeExecutor
import app.theme.AppColors
import app.theme.AppRadii
import app.theme.AppTypography
import app.trade.ui.SellSheet
import app.wallet.JupiterApi
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import icons.StatusIcons
import kotlinx.coroutines.CoroutineScope
import symbols.BannerIcons

@Composable
fun RestoreWalletContent(
    innerPadding: PaddingValues,
    restored: MutableState<Boolean>,
    colors: AppColors,
    onDone: () -> Unit,
    restoredCount: MutableIntState,
    storedWallets: MutableState<List<StoredWalletEntry>>,
    selected: MutableState<Set<String>>,
    walletRepository: WalletRepository,
    scope: CoroutineScope,
) {
    // restored is checked before the list is, so the success screen shows whether storedWallets is
    // now empty or still lists the restored entries.
    if (restored.value) {
        // Restore finished
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two weighted spacers split the free height equally, so the icon and text sit
            // midway and the button is pushed to the bottom. This leaves Arrangement.Center
            // nothing to distribute.
            Spacer(Modifier.weight(1f))
            Icon(
                StatusIcons.successIcon(),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = colors.accent,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(2131689741),
                color = colors.textPrimary,
                style = AppTypography.title(24f),
            )
            Spacer(Modifier.height(8.dp))
            // A count of 1 reads "1 wallet restored", while 0 or 3 read "0 wallets" and "3
            // wallets".
            Text(
                "${restoredCount.intValue} wallet${if (restoredCount.intValue != 1) "s" else ""} restored from storage",
                color = colors.textMuted,
                style = AppTypography.body,
            )
            Spacer(Modifier.weight(1f))
            Button(
                onClick = onDone,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppRadii.button),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.accent,
                    contentColor = colors.background,
                ),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) { DoneButtonLabel() }
        }
    } else if (storedWallets.value.isEmpty()) {
        // Nothing in secure storage
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This is reached only when nothing has been restored and storedWallets is empty. It
            // offers no action of its own.
            Icon(
                Icons.Filled.SearchOff,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colors.textMuted,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(2131689739),
                color = colors.textMuted,
                style = AppTypography.body,
            )
        }
    } else {
        // Wallets found in secure storage that can be restored
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {
            // Modifier order matters here. The first padding is a margin outside the tint, and the
            // 14.dp padding applied after background sits inside the tinted rounded box.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(colors.accent.copy(alpha = 0.08f), RoundedCornerShape(AppRadii.banner))
                    .padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    BannerIcons.infoIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = colors.accent,
                )
                // The count comes from the whole storedWallets list, not the selection. Plural
                // rules match the success text.
                Text(
                    "Found ${storedWallets.value.size} wallet" +
                        (if (storedWallets.value.size != 1) "s" else "") +
                        " in secure storage that can be restored.",
                    color = colors.textSecondary,
                    style = AppTypography.caption,
                )
            }
            // weight(1f) gives the list only the height left over after the banner and the action
            // column. That keeps the buttons on screen however long the list grows.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                storedWalletRows(colors, storedWallets, selected)
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                TextButton(
                    onClick = { toggleSelectAll(selected, storedWallets) },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) { SelectAllLabel(colors, selected, storedWallets) }
                // The button is disabled while the selection is empty, so it never starts
                // restoreSelected with nothing chosen.
                Button(
                    onClick = { restoreSelected(walletRepository, scope, selected, restoredCount, restored) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = selected.value.isNotEmpty(),
                    shape = RoundedCornerShape(AppRadii.button),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.accent,
                        contentColor = colors.background,
                        disabledContainerColor = colors.accent.copy(alpha = 0.3f),
                        disabledContentColor = colors.background.copy(alpha = 0.5f),
                    ),
                    contentPadding = PaddingValues(vertical = 14.dp),
                ) { RestoreSelectedLabel(selected) }
            }
        }
    }
}

// Content of the token detail bottom sheet for the currently open route.
@Composable
fun ColumnScope.TokenSheetContent(
    route: WalletSheetRoute,
    walletRepository: WalletRepository,
    tokenRepository: TokenRepository,
    tradeExecutor: TradeExecutor,
    solanaClient: SolanaClient,
    model: TokenDetailViewModel,
    jupiterApi: JupiterApi,
    sheetRoute: MutableState<WalletSheetRoute?>,
) {
    // Every branch gets a callback that sets sheetRoute to null, which is how each sheet dismisses
    // itself. Only Buy and Sell receive an execute callback, and only Sell passes route.balance.
    when (route) {
        is Buy -> BuySheet(
            route.mint,
            route.symbol,
            route.name,
            route.imageUrl,
            route.price,
            route.decimals,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            solanaClient,
            { sheetRoute.value = null },
            { executeBuy(walletRepository, model, route) },
        )

        is Sell -> SellSheet(
            route.mint,
            route.symbol,
            route.name,
            route.imageUrl,
            route.price,
            route.decimals,
            route.balance,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            solanaClient,
            { sheetRoute.value = null },
            { executeSell(walletRepository, model, route) },
        )

        is GroupBuy -> GroupBuySheet(
            route.mint,
            route.symbol,
            route.name,
            route.imageUrl,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            jupiterApi,
            { sheetRoute.value = null },
        )

        is GroupSell -> GroupSellSheet(
            route.mint,
            route.symbol,
            route.name,
            route.imageUrl,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            jupiterApi,
            { sheetRoute.value = null },
        )
    }
}
