package app.token.detail

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.trade.SwapOptions
import app.swap.TradeExecutor
import app.swap.TradeSide
import app.wallet.PriceQuote
import app.wallet.WalletRepository
import com.sydario.wallet.data.model.StoredWallet
import kotlin.coroutines.cancellation.CancellationException

/** Sells [amount] of [mint], records the trade and publishes the outcome to the given states. */
internal suspend fun sellTradeJob(
    tradeService: TradeExecutor,
    mint: String,
    amount: Double,
    slippageBps: Int,
    wallet: StoredWallet,
    privateKey: String,
    swapOptions: SwapOptions,
    hapticFeedback: HapticFeedback,
    walletRepo: WalletRepository,
    price: Double,
    onDone: (suspend () -> Unit)?,
    engineState: MutableState<PriceQuote>,
    decimalsState: MutableIntState,
    feeState: MutableDoubleState,
    tipState: MutableDoubleState,
    resultState: MutableState<String?>,
    statusState: MutableState<TokenDetailStatus>,
    usdcFlagState: MutableState<Boolean>,
    solPriceState: MutableState<Double>,
    errorState: MutableState<String?>,
) {
    // Any exception from the swap, the recording or onDone lands in the catch, which sets ERROR
    // only if the swap itself did not complete.
    var swapped = false
    try {
            // The engine, decimals, priority fee and tip are read from their states once, at the moment
            // the swap starts.
            val result = tradeService.swap(
                TradeSide.SELL,
                mint,
                amount,
                decimalsState.intValue,
                engineState.value,
                slippageBps,
                feeState.doubleValue,
                tipState.doubleValue,
                wallet.publicKey,
                privateKey,
                swapOptions,
            )
            swapped = true
            resultState.value = result.signature
            statusState.value = TokenDetailStatus.SUCCESS
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // The balance refresh runs before proceeds are computed and recorded.
            walletRepo.refreshBalance()
            // USDC output is converted to SOL at the current SOL price; SOL output is in lamports.
            val proceeds = if (usdcFlagState.value) {
                // Example: an outputAmount of 25_000_000 gives 25.0 USDC. With solPriceState at
                // 125.0 that records 0.2.
                val usdAmount = result.outputAmount / 1_000_000.0
                // A non-positive solPriceState records 0.0 instead of dividing by zero.
                if (solPriceState.value > 0) usdAmount / solPriceState.value
                else 0.0
            } else {
                // Example: an outputAmount of 500_000_000 gives 0.5.
                result.outputAmount / 1_000_000_000.0
            }
            tradeService.recordTrade(
                wallet.publicKey,
                mint,
                TradeSide.SELL,
                proceeds,
                price,
                solPriceState.value,
                result.signature,
            )
            onDone?.invoke()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A failure after the swap went through leaves SUCCESS in place.
            if (swapped) return
            // A null message falls back to "Sell failed".
            errorState.value = e.message ?: "Sell failed"
            statusState.value = TokenDetailStatus.ERROR
        }
}
