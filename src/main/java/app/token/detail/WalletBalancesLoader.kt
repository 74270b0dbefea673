/*
 * Starts one async balance fetch per wallet in the receiver scope so the requests run at the same
 * time, then waits for all of them and returns the (wallet id, balance) pairs.
 */
package app.token.detail

import app.wallet.SolanaService
import com.sydario.wallet.data.model.StoredWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class WalletBalancesLoader(
    private val wallets: List<StoredWallet>,
    private val repository: SolanaService,
    private val chainId: String,
) {
    suspend fun CoroutineScope.load(): List<Pair<String, Double>> {
        val deferreds = wallets.map { w ->
            async {
                WalletBalanceFetcher2(repository, w, chainId).fetch()
            }
        }
        // Results come back in the same order as wallets, and an empty wallet list gives an empty
        // list. Each fetch catches its own exceptions, so a failure shows up as 0.0 for that
        // wallet.
        return deferreds.awaitAll()
    }
}
