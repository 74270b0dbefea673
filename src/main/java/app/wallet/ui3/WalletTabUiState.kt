package app.wallet.ui3

import app.trade.model.ClosedPosition
import app.trade.model.TokenHolding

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
    val isLoadingStats: Boolean,
    val closedPositions: List<ClosedPosition>,
    val isLoadingTransactions: Boolean
)
