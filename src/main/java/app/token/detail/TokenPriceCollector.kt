package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.flow.update

internal class TokenPriceCollector(private val viewModel: TokenDetailViewModel) {
    suspend operator fun invoke() {
        val source = viewModel.walletManager.lastSeenRepo
        // Suspends while lastSeenRepo emits; each value overwrites the price.
        source.collect { price ->
            viewModel.uiState.update { it.copy(price = price) }
        }
    }
}
