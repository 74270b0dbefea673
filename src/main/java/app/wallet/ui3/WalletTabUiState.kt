/*
 * Holds everything the wallet tab shows as one immutable snapshot: the active wallet, balances and
 * prices, holdings, sync progress, trade history, price changes, cost basis, closed positions,
 * token info, transactions, visible orders and loading flags. The companion copy builds a new
 * snapshot from a base one and a bit mask, the way a copy call with default arguments does from
 * Java.
 */
package app.wallet.ui3

import app.trade.model.ClosedPosition
import app.trade.model.DisplayOrder
import app.trade.model.SyncProgress
import app.trade.model.TokenHolding
import app.trade.model.TokenInfo
import app.trade.model.TradeTotals
import app.trade.model.TransactionItem
import com.sydario.wallet.data.model.Trade

/**
 * Field order matters to copy below, because its bit numbers follow the constructor positions from
 * 0 to 18.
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
    val stats: SyncProgress,
    val recentTrades: List<Trade>,
    val isLoadingStats: Boolean,
    val priceChanges: Map<String, Double>,
    val costBasis: Map<String, TradeTotals>,
    val closedPositions: List<ClosedPosition>,
    val tradeTokenInfo: Map<String, TokenInfo>,
    val walletTransactions: List<TransactionItem>,
    val isLoadingTransactions: Boolean,
    val visibleOrders: List<DisplayOrder>
) {
    companion object {
        /**
         * The copy with default arguments as Java callers make it: each bit of [mask] that is set
         * (bit 0 for the first field) keeps that field of [s] instead of the value passed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(
            s: WalletTabUiState, activeWalletName: String?, activeWalletAddress: String?, solBalance: Double,
            solPriceUsd: Double, usdBalance: Double, holdings: List<*>?, totalValueUsd: Double, isRefreshing: Boolean,
            isLoadingHoldings: Boolean, stats: SyncProgress?, recentTrades: List<*>?, isLoadingStats: Boolean,
            priceChanges: Map<*, *>?, costBasis: Map<*, *>?, closedPositions: List<*>?, tradeTokenInfo: Map<*, *>?,
            walletTransactions: List<*>?, isLoadingTransactions: Boolean, visibleOrders: List<*>?, mask: Int,
        ): WalletTabUiState {
            // Bit n is tested by shifting 1 left n places: mask 5, binary 101, keeps
            // activeWalletName and solBalance from s and takes every other field from the
            // arguments.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // A field whose bit is clear takes its argument, so a null object argument then
            // throws, through !! for strings and stats or through the cast for collections; only
            // the collection type is checked, not its elements. Bits above 18 are never read.
            return WalletTabUiState(
                if (keep(0)) s.activeWalletName else activeWalletName!!,
                if (keep(1)) s.activeWalletAddress else activeWalletAddress!!,
                if (keep(2)) s.solBalance else solBalance,
                if (keep(3)) s.solPriceUsd else solPriceUsd,
                if (keep(4)) s.usdBalance else usdBalance,
                if (keep(5)) s.holdings else holdings as List<TokenHolding>,
                if (keep(6)) s.totalValueUsd else totalValueUsd,
                if (keep(7)) s.isRefreshing else isRefreshing,
                if (keep(8)) s.isLoadingHoldings else isLoadingHoldings,
                if (keep(9)) s.stats else stats!!,
                if (keep(10)) s.recentTrades else recentTrades as List<Trade>,
                if (keep(11)) s.isLoadingStats else isLoadingStats,
                if (keep(12)) s.priceChanges else priceChanges as Map<String, Double>,
                if (keep(13)) s.costBasis else costBasis as Map<String, TradeTotals>,
                if (keep(14)) s.closedPositions else closedPositions as List<ClosedPosition>,
                if (keep(15)) s.tradeTokenInfo else tradeTokenInfo as Map<String, TokenInfo>,
                if (keep(16)) s.walletTransactions else walletTransactions as List<TransactionItem>,
                if (keep(17)) s.isLoadingTransactions else isLoadingTransactions,
                if (keep(18)) s.visibleOrders else visibleOrders as List<DisplayOrder>,
            )
        }
    }
}
