package app.swap

import app.trade.model.GroupTradeOutcome
import app.wallet.PriceQuote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class MultiWalletSwapJob(
    private val scope: CoroutineScope,
    private val allocations: List<WalletAllocation>,
    private val service: TradeExecutor,
    private val side: TradeSide,
    private val tokenMint: String,
    private val slippageBps: Int,
    private val route: PriceQuote,
    private val tokenDecimals: Int,
    private val priorityFee: Double,
    private val jitoTip: Double,
) {
    // Swaps for every wallet at once; a failed wallet yields a failed outcome instead of an exception.
    suspend operator fun invoke(): List<GroupTradeOutcome> {
        // One async per allocation, all started before any await, so swaps run concurrently; an
        // empty list gives an empty result.
        val deferreds = allocations.map { allocation ->
            scope.async {
                val wallet = allocation.wallet
                try {
                    // The fee and tip are the same for every wallet; only the amount, address and
                    // key vary.
                    val result = service.swap(
                        side = side,
                        mint = tokenMint,
                        amount = allocation.amount,
                        slippageBps = slippageBps,
                        priceQuote = route,
                        tokenDecimals = tokenDecimals,
                        priorityFee = priorityFee,
                        jitoTip = jitoTip,
                        walletAddress = wallet.publicKey,
                        privateKey = allocation.privateKey,
                        quoteToken = BaseCurrency.SOL,
                    )
                    GroupTradeOutcome(
                        walletId = wallet.id,
                        walletName = wallet.name,
                        success = true,
                        signature = result.signature,
                        // What a sell gets is SOL (its output, in lamports); a buy spends its share.
                        solAmount = if (side == TradeSide.SELL) result.outputAmount / 1_000_000_000.0 else allocation.amount,
                        error = null,
                    )
                } catch (e: Exception) {
                    // Any Exception, cancellation included, becomes a failed outcome; a null
                    // message is reported as "Unknown error".
                    GroupTradeOutcome(
                        walletId = wallet.id,
                        walletName = wallet.name,
                        success = false,
                        signature = null,
                        solAmount = allocation.amount,
                        error = e.message ?: "Unknown error",
                    )
                }
            }
        }
        // Results keep allocation order, one outcome per allocation.
        return deferreds.awaitAll()
    }
}
