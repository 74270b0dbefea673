package app.nav.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.swap.TradeExecutor
import app.ui.TradePanel
import app.wallet.JupiterApi
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel

/**
 * The token detail screen's trade sheet for [route]: a Buy opens the buy sheet (TradePanel). The
 * sheets of a Sell, a GroupBuy and a GroupSell (TokenSheetContent in RestoreWalletContent.kt, with
 * [solanaClient]) are not built yet. Each closes by clearing [sheetRoute].
 */
class TradeSheetContent(
    private val route: TradeAction,
    private val walletRepository: WalletRepository,
    private val tokenRepository: TokenRepository,
    private val tradeExecutor: TradeExecutor,
    private val jupiterApi: JupiterApi,
    private val model: TokenDetailViewModel,
    private val solanaClient: SolanaClient,
    private val sheetRoute: MutableState<Any?>,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (route is Buy) {
                TradePanel(
                    route.symbol, route.mint, route.decimals, route.price, model.uiState.value.solBalance, route.mcap, route.supply,
                    walletRepository, tokenRepository, tradeExecutor, jupiterApi, { sheetRoute.value = null }, { sheetRoute.value = null },
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
