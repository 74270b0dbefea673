package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.flow.update

internal class TokenVolumeCollector(private val viewModel: TokenDetailViewModel) {
    suspend operator fun invoke() {
        val source = viewModel.walletManager.currentBalance
        // Suspends while the wallet's SOL balance is collected; each value overwrites solBalance.
        source.collect { price ->
            viewModel.uiState.update { it.copy(solBalance = price) }
        }
    }
}
