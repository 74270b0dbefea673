package app.token.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.IntState
import app.wallet.JupiterApi
import app.wallet.WalletRepository
import app.solana.wallet.SolanaWallet
import kotlin.math.pow
import kotlin.math.roundToLong

internal suspend fun triggerOrderCoroutine(
    walletRepository: WalletRepository,
    inputAmount: Double?,
    price: Double?,
    usdcToSpend: Double,
    slippageBps: Int,
    jupiterApi: JupiterApi,
    mint: String,
    expiryMinutes: IntState,
    orderId: MutableState<String?>,
    message: MutableState<String?>,
    loading: MutableState<Boolean>,
    showConfirm: MutableState<Boolean>,
) {
    try {
        val w = walletRepository.getSelectedWallet() ?: throw IllegalStateException("No wallet selected"); val pk = walletRepository.getWalletKey(w.id) ?: throw IllegalStateException("Wallet key not found")
        // A null inputAmount or price throws here; the catch below reports it, falling back to its
        // own text when the exception has no message.
        val tokensExpected = inputAmount!! / price!!; val tp = walletRepository.totalBalance.value
        // Written as !(tp > 0) so a NaN total also throws, along with zero and negatives, before
        // tp is used as a divisor.
        if (!(tp > 0)) throw IllegalStateException("SOL price unavailable")
        val mul = (usdcToSpend / (tokensExpected / tp) * 10.0.pow(slippageBps.toDouble())).toLong()
        // Scales by 1e9 and rounds to the nearest lamport: 0.5 gives "500000000".
        val amt = (usdcToSpend * 1e9).roundToLong().toString(); val minOut = mul.toString()
        // A zero or negative expiry sends null rather than a timestamp (unix seconds).
        val exp = if (expiryMinutes.value > 0) ((System.currentTimeMillis() / 1000 + expiryMinutes.value * 60L).toInt()) else null
        val r = jupiterApi.createTriggerOrder("So11111111111111111111111111111111111111112", mint, w.publicKey, amt, minOut, exp, "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA", "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")
        val signed = SolanaWallet.signTransaction(r.transaction, pk)
        // Execution needs the signed transaction and the requestId from the same create response.
        val oid = jupiterApi.executeTriggerOrder(signed, r.requestId)
        orderId.value = oid; message.value = "Order created!"; loading.value = false
    } catch (e: Exception) { message.value = e.message ?: "Failed to create order"; loading.value = true }
    // Runs after success and after a caught failure.
    showConfirm.value = false
}
