package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.flow.update

internal class TokenPriceCollector(private val viewModel: TokenDetailViewModel) {
    suspend operator fun invoke() {
        val source = viewModel.walletManager.totalBalance
        // Suspends while the SOL price (kept as the wallet repository's totalBalance) is collected;
        // each value overwrites solPriceUsd.
        source.collect { price ->
            viewModel.uiState.update { it.copy(solPriceUsd = price) }
        }
    }
}
