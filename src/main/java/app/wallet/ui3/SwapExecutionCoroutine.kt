/*
 * Runs one swap as a coroutine body. It reads the chosen tokens, the selected wallet and its key,
 * loads engine, slippage, priority fee and tip from the token repository's flows, and sends a buy
 * or sell through the trade executor. On success it sets the signature and SUCCESS, then records
 * the trade and refreshes the balance. Other failures set the error message and ERROR, while
 * cancellation is rethrown.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.swap.BaseCurrency
import app.swap.TradeExecutor
import app.swap.TradeSide
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class SwapExecutionCoroutine(
    private val walletService: WalletRepository,
    private val priceService: TokenRepository,
    private val swapRepository: TradeExecutor,
    private val amount: Double,
    private val fromTokenState: MutableState<TokenInfo?>,
    private val toTokenState: MutableState<TokenInfo?>,
    private val resultState: MutableState<String?>,
    private val swapStatus: MutableState<LoadState>,
    private val errorMessageState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // A missing token, wallet or key returns silently, leaving status and error untouched.
            val fromToken = fromTokenState.value ?: return
            val toToken = toTokenState.value ?: return
            val wallet = walletService.getSelectedWallet() ?: return
            val privateKey = walletService.getWalletKey(wallet.id) ?: return
            // The settings' engine, slippage (bps), priority fee and Jito tip (SOL).
            val engine = priceService.currencyRepo.first() as PriceQuote
            val slippageBps = priceService.pumpRepo.first() as Int
            val priorityFee = priceService.migrationRepo.first() as Double
            val jitoTip = priceService.solPriceRepo.first() as Double
            // Paying with the SOL mint counts as a buy of the other token; any other input token
            // is a sell of that token for SOL.
            val isBuy = fromToken.mint == "So11111111111111111111111111111111111111112"
            val side = if (isBuy) TradeSide.BUY else TradeSide.SELL
            val token = if (isBuy) toToken.mint else fromToken.mint
            val result = swapRepository.swap(side, token, amount, fromToken.decimals, engine, slippageBps, priorityFee, jitoTip, wallet.publicKey, privateKey, BaseCurrency.SOL)
            resultState.value = result.signature
            swapStatus.value = LoadState.SUCCESS
            // The trade is kept in SOL: what a buy paid, or what a sell got (its output, in
            // lamports). Its price is the token's, in USD; SOL's USD price gives its USD value.
            val solAmount = if (isBuy) amount else result.outputAmount / 1_000_000_000.0
            val tokenPrice = (if (isBuy) toToken else fromToken).priceUsd
            val solPrice = (if (isBuy) fromToken else toToken).priceUsd
            try {
                swapRepository.recordTrade(wallet.publicKey, token, side, solAmount, tokenPrice, solPrice, result.signature)
                walletService.refreshBalance()
            } catch (e: Exception) {
                // The swap itself went through; bookkeeping errors leave its status as is.
                if (e is CancellationException) throw e
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope still stops the coroutine instead of being
            // reported as a failed swap.
            throw e
        } catch (e: Exception) {
            errorMessageState.value = e.message ?: "Swap failed"
            swapStatus.value = LoadState.ERROR
        }
    }
}
