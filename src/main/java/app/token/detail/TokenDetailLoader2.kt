package app.token.detail

import androidx.lifecycle.viewModelScope
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Opens [mint] in the view model: starts its loaders and, when a wallet key
 * is known, sums the stored buy and sell amounts for this mint into the state.
 */
internal suspend fun tokenDetailLoader2(model: TokenDetailViewModel, mint: String) {
    model.uiState.update { it.copy(mint = mint) }
    model.viewModelScope.launch { collectWalletUpdates(model) }
    model.viewModelScope.launch { collectSettings(model) }
    model.loadChart(mint)
    model.viewModelScope.launch { loadTokenInfo(model, mint) }
    // With no selected wallet the totals are skipped, so the previous totalBuySol and totalSellSol
    // stay in the state.
    val s = model.walletManager.getSelectedAddress()
    if (s.isNotBlank()) {
        val trades = model.tradeFileStore.loadTrades(s)
        val mine = trades.filter { it.mint == mint }
        var proceeds = 0.0
        var cost = 0.0
        for (t in mine) {
            // Any side other than "buy" counts as proceeds. Example: buys of 1.0 and 0.5 and a
            // sell of 0.8 give cost 1.5 and proceeds 0.8.
            when (t.direction) {
                "buy" -> cost += t.amountSol
                else -> proceeds += t.amountSol
            }
        }
        model.uiState.update { current ->
            current.copy(totalBuySol = cost, totalSellSol = proceeds)
        }
    }
    // Market and pool loading start only after the totals above are computed.
    model.viewModelScope.launch { loadMarketData(model, mint) }
    model.viewModelScope.launch { loadPoolData(model, mint) }
    // Only one price job runs at a time: the previous mint's job is cancelled first.
    model.priceJob?.cancel()
    model.priceJob = model.viewModelScope.launch { pollPrice(model, mint) }
}
