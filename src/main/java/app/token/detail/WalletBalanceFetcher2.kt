/*
 * Fetches one wallet's token balance and returns it paired with the wallet id. The raw amount is
 * scaled by 10^decimals, and any exception gives 0.0.
 */
package app.token.detail

import app.wallet.SolanaService
import com.sydario.wallet.data.model.StoredWallet
import kotlin.math.pow

class WalletBalanceFetcher2(
    private val repository: SolanaService,
    private val wallet: StoredWallet,
    private val chainId: String,
) {
    suspend fun fetch(): Pair<String, Double> {
        return try {
            val holding = repository.getTokenBalance(wallet.publicKey, chainId)
            // With balance 1,500,000 and decimals 6, this gives 1,500,000 / 10^6 = 1.5.
            wallet.id to (holding.balance / 10.0.pow(holding.decimals))
        } catch (e: Exception) {
            wallet.id to 0.0
        }
    }
}
