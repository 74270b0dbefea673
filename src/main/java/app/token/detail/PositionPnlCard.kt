@file:OptIn(ExperimentalMaterial3Api::class)

package app.token.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.nav.wallet.tokenPosition
import app.pnl.PnLCardData
import app.trade.model.TokenHolding
import app.ui.rememberSolPrice
import app.wallet.ui3.TradeResultSheetContent
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import theme.LocalAppColors

/**
 * The trades tab's PnL card of the wallet's position in the token: built (AmountUpdateAction) from
 * its recorded trades and its holding at the current price, with SOL at its USD price, and shown in
 * a sheet (the trade result sheet's TradeResultDialog).
 */
@Composable
internal fun PositionPnlCard(model: TokenDetailViewModel, state: TokenDetailUiState) {
    val card = remember { mutableStateOf<PnLCardData?>(null) }
    val solPrice = rememberSolPrice(model.walletManager, model.solanaService)
    TextButton({
        val position = tokenPosition(model, model.walletManager.getSelectedAddress(), state.mint)
        val holding = TokenHolding(
            state.mint, state.name, state.symbol, state.logoUri.orEmpty(), state.userTokenBalance, state.decimals, state.price,
            state.userTokenBalance * state.price,
        )
        AmountUpdateAction(position, holding, solPrice.value) { card.value = it as PnLCardData }.invoke()
    }) { Text("PnL card", color = LocalAppColors.current.link) }
    card.value?.let { data ->
        ModalBottomSheet({ card.value = null }, containerColor = LocalAppColors.current.background) {
            TradeResultSheetContent(data, { card.value = null })(this)
        }
    }
}
