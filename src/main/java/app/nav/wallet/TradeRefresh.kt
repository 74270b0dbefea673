package app.nav.wallet

import androidx.lifecycle.viewModelScope
import app.trade.model.TokenPosition
import app.wallet.WalletRepository
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** After a quick buy of [route]'s token: the holding and the trade totals on the screen read again. */
fun executeBuy(walletRepository: WalletRepository, model: TokenDetailViewModel, route: Buy) = refreshPosition(walletRepository, model, route.mint)

/** After a quick sell of [route]'s token: the holding and the trade totals on the screen read again. */
fun executeSell(walletRepository: WalletRepository, model: TokenDetailViewModel, route: Sell) = refreshPosition(walletRepository, model, route.mint)

private fun refreshPosition(walletRepository: WalletRepository, model: TokenDetailViewModel, mint: String) {
    model.loadDetails(mint)
    model.viewModelScope.launch {
        val position = tokenPosition(model, walletRepository.getSelectedAddress(), mint)
        model.uiState.update { it.copy(totalBuySol = position.boughtAmount, totalSellSol = position.soldAmount) }
    }
}

/** The wallet at [address]'s recorded trades of [mint], summed: SOL and USD bought and sold. */
fun tokenPosition(model: TokenDetailViewModel, address: String, mint: String): TokenPosition {
    val trades = model.tradeFileStore.loadTrades(address).filter { it.mint == mint }
    val (buys, sells) = trades.partition { it.direction == "buy" }
    return TokenPosition(buys.sumOf { it.amountSol }, sells.sumOf { it.amountSol }, buys.sumOf { it.amountUsd }, sells.sumOf { it.amountUsd })
}
