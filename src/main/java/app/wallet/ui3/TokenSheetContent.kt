/*
 * Fills the token detail's bottom sheet with the panel for the open sheet route: buy, sell, group
 * buy or group sell. Each panel gets the symbol, mint, decimals and price that the route carries,
 * plus the shared repositories and trade executor. Each also gets a close callback that sets
 * sheetRoute to null, which is how the host learns to hide the sheet. The buy and sell panels get
 * one more callback, which runs executeBuy or executeSell with the detail view model and the same
 * route. Only the buy panel reads the SOL balance from the view model's UI state.
 */
package app.wallet.ui3

// The token detail's bottom sheet (moved out of RestoreWalletContent.kt: it belongs to the token
// detail, quick buy/sell and group buy flows, which are not built yet).

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import app.trade.ui.SellSheet
import app.ui.TradePanel
import app.wallet.JupiterApi
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel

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
    // Only Buy, Sell, GroupBuy and GroupSell draw a panel; any other route leaves the sheet empty,
    // because this when is a statement. Argument order differs per panel: TradePanel takes symbol
    // before mint and also gets mcap and supply, SellSheet takes mint first plus the held balance,
    // and the group sheets take no balance. The solBalance subscription exists only while a Buy
    // route is shown.
    when (route) {
        is Buy -> TradePanel(
            route.symbol,
            route.mint,
            route.decimals,
            route.price,
            model.uiState.collectAsState().value.solBalance,
            route.mcap,
            route.supply,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            jupiterApi,
            { sheetRoute.value = null },
            { executeBuy(walletRepository, model, route) },
        )

        is Sell -> SellSheet(
            route.mint,
            route.symbol,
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
            route.decimals,
            route.price,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            solanaClient,
            { sheetRoute.value = null },
        )

        is GroupSell -> GroupSellSheet(
            route.mint,
            route.symbol,
            route.decimals,
            route.price,
            walletRepository,
            tokenRepository,
            tradeExecutor,
            solanaClient,
            { sheetRoute.value = null },
        )
    }
}
