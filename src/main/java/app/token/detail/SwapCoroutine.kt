package app.token.detail

import app.swap.TradeExecutor
import app.swap.TradeOptions
import app.swap.TradeSide
import androidx.compose.runtime.DoubleState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.sydario.wallet.data.model.StoredWallet
import app.wallet.PriceQuote
import app.wallet.WalletRepository
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun swapCoroutine(
    swapService: TradeExecutor,
    mint: String,
    swapAmount: Double,
    decimals: Int,
    wallet: StoredWallet,
    privateKey: String,
    tradeOptions: TradeOptions,
    hapticFeedback: HapticFeedback,
    walletRepository: WalletRepository,
    price: Double,
    onTradeComplete: (suspend () -> Unit)?,
    quote: MutableState<PriceQuote>,
    slippageBps: IntState,
    feesTotal: DoubleState,
    reserves: DoubleState,
    signature: MutableState<String?>,
    tradeStatus: MutableState<TradeStatus>,
    useLimitOrder: MutableState<Boolean>,
    holdingBalance: MutableState<Double>,
    errorMessage: MutableState<String?>,
) {
    var swapDone = false
    try {
        // State values are read once here, so changing them during the swap does not affect it.
        val r = swapService.swap(
            TradeSide.BUY,
            mint,
            swapAmount,
            decimals,
            quote.value,
            slippageBps.value,
            feesTotal.value,
            reserves.value,
            wallet.publicKey,
            privateKey,
            tradeOptions,
        )

        signature.value = r.signature
        swapDone = true
        tradeStatus.value = TradeStatus.SUCCESS
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        walletRepository.refreshBalance()

        // Record the trade
        val se = if (useLimitOrder.value) {
            // For limit orders the recorded size is a fraction of the holding: swapAmount 2 and
            // balance 8 give 0.25.
            val bal = holdingBalance.value
            // A zero or negative balance records 0.0 instead of dividing.
            if (bal > 0) swapAmount / bal else 0.0
        } else swapAmount
        swapService.recordTrade(wallet.publicKey, mint, TradeSide.BUY, se, price, holdingBalance.value, r.signature)

        // Runs only after the trade is recorded; if it throws, the trade stays marked as SUCCESS.
        onTradeComplete?.invoke()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (swapDone) return
        errorMessage.value = e.message ?: "Swap failed"
        tradeStatus.value = TradeStatus.ERROR
    }
}
