package app.wallet.ui2

import android.util.Log
import app.trade.model.DisplayOrder
import app.wallet.TriggerOrderManager
import com.sydario.wallet.data.model.StoredWallet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import U.Z_2

/**
 * The cancel that [LoadWalletAction] starts: cancels [order] for [wallet] with its [walletKey]
 * through the manager (which syncs the lists afterwards), then clears [cancellingKey]. A cancel
 * that fails is logged and the order stays as it was.
 */
class LoadWalletJob(
    private val manager: TriggerOrderManager,
    private val order: DisplayOrder,
    private val wallet: StoredWallet,
    private val walletKey: String,
    private val cancellingKey: Z_2<String?>,
    // Accepted for the coroutine builder's constructor shape; not used.
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            manager.cancelOrder(order.orderKey, walletKey, wallet.publicKey)
        } catch (e: Exception) {
            Log.w("TriggerOrderMgr", "cancelOrder failed", e)
        } finally {
            cancellingKey.value = null
        }
    }
}
