package app.nav.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.swap.TradeExecutor
import app.wallet.ui3.TokenSheetContent
import app.wallet.JupiterApi
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel

/**
 * The token detail screen's trade sheet for [route], as the first commit's TokenSheetContent
 * dispatches it: a Buy opens the buy sheet (TradePanel: the quick buy and the limit order), a Sell
 * the quick sell, a GroupBuy and a GroupSell the group's sheets. Each closes by clearing
 * [sheetRoute].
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
            scope.TokenSheetContent(
                route, walletRepository, tokenRepository, tradeExecutor, solanaClient, model, jupiterApi,
                sheetRoute as MutableState<TradeAction?>,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
