package app.wallet.ui3

import app.trade.model.ClosedPosition
import app.trade.model.CostBasis
import app.trade.model.PriceChange
import app.trade.model.Trade
import app.trade.model.TradeOrder
import app.trade.model.TradeStats
import app.trade.model.TokenHolding
import app.trade.model.TokenInfo
import app.trade.model.WalletTransaction

/**
 * Snapshot read through a MutableState by both wallet tab contents. solPriceUsd is a unit price;
 * the asset section multiplies it by solBalance.
 */
data class WalletTabUiState(
    val activeWalletName: String,
    val activeWalletAddress: String,
    val solBalance: Double,
    val solPriceUsd: Double,
    val usdBalance: Double,
    val holdings: List<TokenHolding>,
    val totalValueUsd: Double,
    val isRefreshing: Boolean,
    val isLoadingHoldings: Boolean,
    val stats: TradeStats,
    val recentTrades: List<Trade>,
    val isLoadingStats: Boolean,
    val priceChanges: Map<String, PriceChange>,
    val costBasis: Map<String, CostBasis>,
    val closedPositions: List<ClosedPosition>,
    val tradeTokenInfo: Map<String, TokenInfo>,
    val walletTransactions: List<WalletTransaction>,
    val isLoadingTransactions: Boolean,
    val visibleOrders: List<TradeOrder>
)
