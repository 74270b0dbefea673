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
    targetValue: Double?,
    divisor: Double?,
    solAmount: Double,
    decimals: Int,
    jupiterApi: JupiterApi,
    mint: String,
    expiryMinutes: IntState,
    orderId: MutableState<String?>,
    message: MutableState<String?>,
    failed: MutableState<Boolean>,
    loading: MutableState<Boolean>,
) {
    try {
        val wallet = walletRepository.getSelectedWallet() ?: throw IllegalStateException("No wallet selected"); val privateKey = walletRepository.getWalletKey(wallet.id) ?: throw IllegalStateException("Wallet key not found")
        // A null targetValue or divisor throws here; the catch below reports it, falling back to
        // its own text when the exception has no message.
        val targetPrice = targetValue!! / divisor!!; val solPrice = walletRepository.totalBalance.value
        // Written as !(solPrice > 0) so a NaN price also throws, along with zero and negatives,
        // before solPrice is used as a divisor.
        if (!(solPrice > 0)) throw IllegalStateException("SOL price unavailable")
        val tokensOut = (solAmount / (targetPrice / solPrice) * 10.0.pow(decimals.toDouble())).toLong()
        // Scales by 1e9 and rounds to the nearest lamport: 0.5 gives "500000000".
        val lamports = (solAmount * 1e9).roundToLong().toString(); val minOut = tokensOut.toString()
        // A zero or negative expiry sends null rather than a timestamp (unix seconds).
        val exp = if (expiryMinutes.value > 0) ((System.currentTimeMillis() / 1000 + expiryMinutes.value * 60L).toInt()) else null
        val created = jupiterApi.createTriggerOrder("So11111111111111111111111111111111111111112", mint, wallet.publicKey, lamports, minOut, exp, "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA", "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")
        val signed = SolanaWallet.signTransaction(created.transaction, privateKey)
        // Execution needs the signed transaction and the requestId from the same create response.
        val oid = jupiterApi.executeTriggerOrder(signed, created.requestId)
        orderId.value = oid; message.value = "Order created!"; failed.value = false
    } catch (e: Exception) { message.value = e.message ?: "Failed to create order"; failed.value = true }
    // Runs after success and after a caught failure.
    loading.value = false
}
