package app.wallet.ui3

// The token detail's bottom sheet (moved out of RestoreWalletContent.kt: it belongs to the token
// detail, quick buy/sell and group buy flows, which are not built yet).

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
