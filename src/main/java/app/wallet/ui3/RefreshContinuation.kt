package app.wallet.ui3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the selected wallet's balance, SOL price, portfolio and trigger orders,
 * flagging the UI state as refreshing for the duration.
 */
internal class RefreshContinuation(
    private val model: WalletHomeViewModel,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The flag is set before the try, so the finally always clears it, even when a portfolio or
     * order call throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.run {
            setRefreshing(true)
            try {
                val addr = walletManager.getSelectedAddress()
                if (addr.isNotEmpty()) {
                    // Each fetch fails on its own. On failure the previous balance or price stays,
                    // and the later steps still run.
                    try {
                        val bal = solanaService.getBalance(addr)
                        walletManager.currentBalanceFlow.value = bal
                    } catch (e: Exception) {
                        // ignored
                    }

                    try {
                        val price = solanaService.getSolPrice()
                        if (price != null) {
                            walletManager.totalBalanceFlow.value = price
                        }
                    } catch (e: Exception) {
                        // ignored
                    }

                    // These values are read after both fetches. A failed or null fetch therefore
                    // feeds the prior value into the portfolio refresh.
                    val solBal = walletManager.currentBalance.value.toDouble()
                    val solUsd = walletManager.totalBalance.value.toDouble()
                    portfolioManager.syncWallet(addr)
                    portfolioManager.refreshPortfolio(addr, solBal, solUsd)
                    portfolioManager.refreshHoldings(addr)
                    // The trigger-order sync that follows here is left out until TriggerOrderManager
                    // is built.
                }
            } finally {
                setRefreshing(false)
            }
        }
    }

    private fun setRefreshing(value: Boolean) {
        val flow = model.mutableState
        // Retries until no other writer changed the state between the read and the write, so their
        // fields are not overwritten.
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, current.copy(isRefreshing = value))) break
        }
    }
}
