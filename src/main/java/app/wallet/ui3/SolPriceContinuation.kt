package app.wallet.ui3

import com.sydario.wallet.data.model.StoredWallet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * Keeps the wallet tab's header in step with the repository: every change of the wallet list, the
 * SOL balance or the SOL price goes through [SelectWalletCoroutine] into the UI state.
 */
internal class SolPriceContinuation(
    private val model: WalletHomeViewModel,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val walletManager = model.walletManager
        // The compiled suspend lambda (arity 3 plus its continuation) stands for the transform.
        val transform = SelectWalletCoroutine(model, null) as suspend (List<StoredWallet>, Double, Double) -> Unit
        combine(walletManager.wallets, walletManager.currentBalance, walletManager.totalBalance, transform).collect()
    }
}
