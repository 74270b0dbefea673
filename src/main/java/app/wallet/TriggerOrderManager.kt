/*
 * Keeps a wallet's trigger orders in state flows filled from the backend, with per-order metadata
 * and dismissed-order ids stored as JSON in the "trigger_orders" shared preferences. syncOrders
 * authenticates and fetches one page each of active and past orders, then attaches stored
 * metadata. For past orders it stamps filledAt the first time an order with metadata is seen, and
 * it hides dismissed orders and any filled more than 48 hours earlier. cancelOrder signs and
 * confirms a cancel transaction, deletes that order's metadata, and then runs syncOrders again.
 * isSyncing is true while a sync is running.
 */
package app.wallet

import rpc.RpcException as OrderException
import android.content.Context
import android.util.Log
import com.sydario.wallet.data.model.TriggerOrderMeta
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import app.trade.model.DisplayOrder
import app.solana.wallet.SolanaWallet
import java.time.Instant

/**
 * Manages trigger order lifecycle: sync, cancel, persistence.
 * Tracks filledAt on first detection of a past order.
 */
class TriggerOrderManager(
    context: Context,
    private val jupiterService: JupiterApi,
    solanaService: SolanaClient
) {
    /**
     * ignoreUnknownKeys lets decoding succeed when the JSON carries fields the target types don't
     * declare.
     */
    val json = Json { ignoreUnknownKeys = true }
    val prefs = context.getSharedPreferences("trigger_orders", Context.MODE_PRIVATE)
    private val metaKey = "trigger_order_meta"
    val dismissedKey = "trigger_order_dismissed"

    // ── Public state ──

    private val _activeOrders = MutableStateFlow<List<DisplayOrder>>(emptyList())
    val activeOrders: StateFlow<List<DisplayOrder>> = _activeOrders.asStateFlow()

    private val _pastOrders = MutableStateFlow<List<DisplayOrder>>(emptyList())
    val pastOrders: StateFlow<List<DisplayOrder>> = _pastOrders.asStateFlow()

    /** The past orders as the wallet tab's dismiss edits them. */
    val orders get() = _pastOrders

    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()

    @Volatile
    private var walletAddress: String? = null

    // ── Persistence ──

    private fun loadOrderMeta(): Map<String, TriggerOrderMeta> {
        // A missing key reads as no metadata, and an undecodable value does too; the next
        // saveOrderMeta then overwrites it.
        val jsonStr = prefs.getString(metaKey, null) ?: return emptyMap()
        return try {
            json.decodeFromString<Map<String, TriggerOrderMeta>>(jsonStr)
        } catch (_: Exception) {
            emptyMap()
        }
    }

    fun dismissedKeys(): Set<String> {
        // Dismissed ids are read from their own key, and a missing or undecodable value gives an
        // empty set.
        val jsonStr = prefs.getString(dismissedKey, null) ?: return emptySet()
        return try {
            json.decodeFromString<Set<String>>(jsonStr)
        } catch (_: Exception) {
            emptySet()
        }
    }

    private fun saveOrderMeta(meta: Map<String, TriggerOrderMeta>) {
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // loadOrderMeta right after this call already sees the change.
        prefs.edit()
            .putString(metaKey, json.encodeToString<Map<String, TriggerOrderMeta>>(meta))
            .apply()
    }

    companion object {
        @JvmStatic
        fun parseTimestamp(iso: String?): Long {
            // A null, blank or unparseable timestamp falls back to the current time, so such
            // orders appear to have just been created.
            if (iso.isNullOrBlank()) return System.currentTimeMillis()
            return runCatching { Instant.parse(iso).toEpochMilli() }.getOrDefault(System.currentTimeMillis())
        }
    }

    /**
     * Cancel a single order: requests the cancel transaction, signs it and confirms it.
     * Retries every 2 seconds while the backend reports the order as not ready to cancel.
     */
    suspend fun cancelOrder(orderAddress: String, walletKeypair: String, walletAddress: String) {
        this.walletAddress = walletAddress
        // One token is fetched before the loop and reused for all four attempts.
        val authToken = jupiterService.authenticate(walletKeypair)
        var lastError: Exception? = null
        // Attempts 0 to 2 wait 2 seconds after a not-ready error, so the total wait is at most 6
        // seconds; on attempt 3 the OrderException is thrown instead.
        repeat(4) { attempt ->
            try {
                val cancelResult = jupiterService.cancelOrder(authToken, orderAddress)
                val signedTx = SolanaWallet.signTransaction(cancelResult.transaction, walletKeypair)
                jupiterService.confirmCancel(authToken, orderAddress, signedTx, cancelResult.requestId)

                // Metadata is removed only after confirmCancel returns without throwing.
                val meta = loadOrderMeta()
                val updated = meta.toMutableMap()
                updated.remove(orderAddress)
                saveOrderMeta(updated)
                syncOrders(walletKeypair, walletAddress)
                return
            } catch (e: Exception) {
                lastError = e
                val msg = e.message.orEmpty()
                // Errors are classified by substrings of their message, and any other error is
                // rethrown at once.
                val isNotReadyToCancel = msg.contains("not marked as ready to cancel") || msg.contains("not ready")
                if (!isNotReadyToCancel) throw e
                if (attempt == 3) throw OrderException("Order is still processing. Try again in a few seconds.")
                delay(2_000L)
            }
        }
        throw lastError ?: OrderException("Cancel failed")
    }

    /**
     * Sync active and past trigger orders from the Jupiter backend.
     */
    suspend fun syncOrders(walletKeypair: String, walletAddress: String) {
        // A blank keypair or address returns before isSyncing is touched.
        if (walletKeypair.isBlank() || walletAddress.isBlank()) return
        this.walletAddress = walletAddress
        _isSyncing.value = true

        // This snapshot is read once and used for every active order.
        val meta = loadOrderMeta()

        try {
            val authToken = jupiterService.authenticate(walletKeypair)
            // Fetch active orders
            try {
                // Only the first page is read: 50 orders at offset 0.
                val activeResponse = jupiterService.fetchOrderHistory(authToken, "active", 50, 0)
                val activeOrders = activeResponse.orders.map { order ->
                    DisplayOrder(
                        orderKey = order.id,
                        inputMint = order.inputMint.orEmpty(),
                        outputMint = order.outputMint.orEmpty(),
                        status = order.status ?: "active",
                        meta = meta[order.id],
                        createdAt = parseTimestamp(order.createdAt),
                        order = order
                    )
                }
                _activeOrders.value = activeOrders
            } catch (e: Exception) {
                Log.w("TriggerOrderMgr", "getOrderHistory(active) failed", e)
            }

            // Fetch past orders
            try {
                val pastResponse = jupiterService.fetchOrderHistory(authToken, "past", 50, 0)
                val dismissed = dismissedKeys()
                // The cutoff is now minus 172,800,000 ms, which is 48 hours.
                val cutoff = System.currentTimeMillis() - (48 * 60 * 60 * 1000L)
                val pastOrders = pastResponse.orders.mapNotNull { order ->
                    if (dismissed.contains(order.id)) return@mapNotNull null

                    // Capture filledAt on first detection
                    val existingMeta = meta[order.id]
                    // filledAt is stamped only when stored metadata exists and lacks it. An order
                    // without metadata never gets filledAt, so the 48-hour rule never hides it.
                    val effectiveMeta = if (existingMeta != null && existingMeta.filledAt == null) {
                        val filledMeta = existingMeta.copy(filledAt = System.currentTimeMillis())
                        // The metadata is reloaded from preferences instead of the snapshot, so
                        // stamps saved earlier in this same pass are not overwritten.
                        val updatedMeta = loadOrderMeta().toMutableMap()
                        updatedMeta[order.id] = filledMeta
                        saveOrderMeta(updatedMeta)
                        filledMeta
                    } else {
                        existingMeta
                    }

                    // Hide past orders filled more than 48 hours ago
                    if (effectiveMeta?.filledAt != null && effectiveMeta.filledAt < cutoff) {
                        return@mapNotNull null
                    }

                    DisplayOrder(
                        orderKey = order.id,
                        inputMint = order.inputMint.orEmpty(),
                        outputMint = order.outputMint.orEmpty(),
                        status = order.status ?: "filled",
                        meta = effectiveMeta,
                        createdAt = parseTimestamp(order.createdAt),
                        order = order
                    )
                }
                _pastOrders.value = pastOrders
            } catch (e: Exception) {
                Log.w("TriggerOrderMgr", "getOrderHistory(past) failed", e)
            }
        } catch (e: Exception) {
            Log.w("TriggerOrderMgr", "syncOrders authenticate failed", e)
        }

        // This runs after all the inner catches, so the flag returns to false even when
        // authentication or both fetches fail.
        _isSyncing.value = false
    }

}
