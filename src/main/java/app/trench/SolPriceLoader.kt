package app.trench

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the current SOL price through the view model's Jupiter service and stores it
 * in the wallet manager's price state.
 */
class SolPriceLoader(
    val viewModel: TrenchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Any exception is logged and swallowed, so the price keeps its previous value.
        try {
            // The same mint string is both the request and the lookup key below, so the two must
            // stay identical.
            val prices =
                viewModel.jupiterService.fetchUsdPrices(
                    listOf("So11111111111111111111111111111111111111112"),
                )
            val solPrice = prices["So11111111111111111111111111111111111111112"]
            // A missing, zero or negative price leaves the stored price unchanged.
            if (solPrice != null && solPrice > 0) {
                viewModel.walletManager.totalBalanceFlow.value = solPrice
                Log.d(
                    "TrenchScopeVM",
                    "SOL price loaded: $solPrice",
                )
            } else {
                Log.w(
                    "TrenchScopeVM",
                    "SOL price fetch returned empty/invalid: prices=$prices",
                )
            }
        } catch (e: Exception) {
            Log.e(
                "TrenchScopeVM",
                "SOL price fetch failed",
                e,
            )
        }
    }
}
