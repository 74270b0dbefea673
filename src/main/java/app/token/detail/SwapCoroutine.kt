/*
 * Performs a buy swap through the trade executor, reading quote source, slippage, priority fee and
 * tip from Compose state at call time, then writes the outcome back into the passed-in state
 * holders. On success it stores the signature, sets SUCCESS, fires a long-press haptic, refreshes
 * the balance, records the trade and calls the optional callback, in that order. Errors raised
 * before the swap returns set an error message and ERROR, later errors are swallowed, and
 * cancellation is rethrown.
 */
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
    engine: MutableState<PriceQuote>,
    slippageBps: IntState,
    priorityFee: DoubleState,
    jitoTip: DoubleState,
    signature: MutableState<String?>,
    tradeStatus: MutableState<TradeStatus>,
    isUsdc: MutableState<Boolean>,
    solPrice: MutableState<Double>,
    errorMessage: MutableState<String?>,
) {
    // Marks that the swap itself went through, so the catch can tell a failed swap from a failure
    // in the bookkeeping that follows it.
    var swapDone = false
    try {
        val result = swapService.swap(
            TradeSide.BUY,
            mint,
            swapAmount,
            decimals,
            engine.value,
            slippageBps.value,
            priorityFee.value,
            jitoTip.value,
            wallet.publicKey,
            privateKey,
            tradeOptions,
        )

        signature.value = result.signature
        // Set before the status update, so an exception from the haptic, balance refresh or trade
        // recording leaves SUCCESS in place and shows no error.
        swapDone = true
        tradeStatus.value = TradeStatus.SUCCESS
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        walletRepository.refreshBalance()

        // Record the trade
        val solSpent = if (isUsdc.value) {
            // A USDC buy is recorded in SOL at the SOL price: 25 USDC at $125 gives 0.2.
            val solUsd = solPrice.value
            // A zero or negative price records 0.0 instead of dividing.
            if (solUsd > 0) swapAmount / solUsd else 0.0
        } else swapAmount
        swapService.recordTrade(wallet.publicKey, mint, TradeSide.BUY, solSpent, price, solPrice.value, result.signature)

        // Runs only after the trade is recorded; if it throws, the trade stays marked as SUCCESS.
        onTradeComplete?.invoke()
    } catch (e: Exception) {
        // Rethrown first so that cancelling the coroutine is never reported as a swap error, even
        // after the swap succeeded.
        if (e is CancellationException) throw e
        if (swapDone) return
        errorMessage.value = e.message ?: "Swap failed"
        tradeStatus.value = TradeStatus.ERROR
    }
}
