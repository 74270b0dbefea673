package app.token.detail

import androidx.compose.runtime.MutableState
import app.compose.ObservableIntState
import app.wallet.JupiterApi
import app.wallet.WalletRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that [SetLoadingAndLaunch] starts: [triggerOrderCoroutine] with the inputs in the
 * launcher's order. [targetValue] / [divisor] is the target price in USD (a target market cap over
 * the supply, or a price over 1), [solAmount] the SOL to spend, [decimals] the token's decimals and
 * [expiryMinutes] the expiry (0 for none). [secondAmount] is captured by the launcher but not read
 * by the order code. [loading], set by the launcher before the start, is cleared at the end;
 * [failed] is false after a placed order and true after a refused one, with its [message].
 */
internal class MarketTab(
    private val walletRepository: WalletRepository,
    private val targetValue: Double?,
    private val divisor: Double?,
    private val solAmount: Double,
    secondAmount: Double,
    private val decimals: Int,
    private val jupiterApi: JupiterApi,
    private val mint: String,
    private val expiryMinutes: ObservableIntState,
    private val orderId: MutableState<String?>,
    private val message: MutableState<String?>,
    private val failed: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = triggerOrderCoroutine(
        walletRepository, targetValue, divisor, solAmount, decimals, jupiterApi, mint, expiryMinutes, orderId, message, failed, loading,
    )
}
