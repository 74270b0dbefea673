/*
 * Keeps refreshing the token's USD price in the view model's uiState for as long as the calling
 * scope stays active, and recomputes the market cap from the effective supply.
 */
package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class TokenPriceRefresher(
    private val viewModel: TokenDetailViewModel,
    private val tokenId: String,
) {
    // Polls the USD price every five seconds while the scope is active.
    suspend fun CoroutineScope.refresh() {
        while (isActive) {
            // The delay comes first, so the first fetch happens five seconds after start.
            delay(5_000)
            try {
                val newPrice = viewModel.jupiterService.fetchUsdPrice(tokenId)
                // A zero or negative price is ignored and the last shown price is kept.
                if (newPrice > 0) {
                    // The market cap becomes supply times price, for example 1,000,000 × 0.002 =
                    // 2,000. When getEffectiveSupply returns null, the previous mcap is kept.
                    viewModel.uiState.update { current ->
                        current.copy(
                            price = newPrice,
                            mcap = current.getEffectiveSupply()?.let { it * newPrice } ?: current.mcap,
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
