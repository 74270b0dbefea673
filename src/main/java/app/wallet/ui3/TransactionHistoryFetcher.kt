/*
 * Turns the recent on-chain history of one address into `TransactionItem`s. It first asks the RPC
 * client for up to 20 signatures of the address. For each signature it then makes a separate
 * `getTransaction` call, done one after another. From that reply it reads the fee and the
 * address's own balance change in SOL. It picks a type by matching keywords in the log messages
 * and checking the sign of that change. If a single detail lookup fails, that entry is still kept
 * with type UNKNOWN; only coroutine cancellation stops the whole fetch.
 */
package app.wallet.ui3

import app.supabase.RpcClient
import app.trade.model.TransactionItem
import app.trade.model.TransactionType
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

// Fetches the latest transactions of an address and classifies them
class TransactionHistoryFetcher(
    private val rpc: RpcClient,
    private val address: String
) {
    /**
     * Returns one item per signature that has a `signature` string, in the order the RPC returned
     * them, so up to 21 RPC calls run for one fetch.
     */
    suspend fun fetch(): List<TransactionItem> {
        val params = buildJsonArray {
            add(address)
            add(buildJsonObject {
                put("limit", 20)
            })
        }
        
        val response = rpc.call("getSignaturesForAddress", params)
        
        // A reply with no `result` field yields an empty list instead of an error.
        val signatures = response["result"]?.jsonArray ?: return emptyList()
        
        val transactions = mutableListOf<TransactionItem>()
        
        for (sigInfo in signatures) {
            val sigObj = sigInfo.jsonObject
            // Entries without a readable signature are skipped, so the list may hold fewer than
            // the signatures returned.
            val signature = sigObj["signature"]?.jsonPrimitive?.contentOrNull ?: continue
            val blockTime = sigObj["blockTime"]?.jsonPrimitive?.longOrNull
            val err = sigObj["err"]
            // The transaction counts as failed when `err` is present and not JSON null; an
            // explicit null means it succeeded.
            val isError = err != null && err !is JsonNull
            // `blockTime` is in seconds and becomes milliseconds, e.g. 1_000 becomes 1_000_000; a
            // missing `blockTime` gives 0.
            val timestamp = (blockTime ?: 0L) * 1000
            
            // Try to fetch transaction details for better insights
            var type = TransactionType.UNKNOWN
            var amount = 0.0
            var feesSol = 0.0
            
            try {
                val txParams = buildJsonArray {
                    add(signature)
                    add(buildJsonObject {
                        put("encoding", "jsonParsed")
                        // Passing 0 lets the node return versioned transactions as well as legacy
                        // ones, rather than rejecting them.
                        put("maxSupportedTransactionVersion", 0)
                    })
                }
                
                val txResponse = rpc.call("getTransaction", txParams)
                val txResult = txResponse["result"]?.jsonObject
                
                if (txResult != null) {
                    // Analyze the transaction to determine type and amount
                    val meta = txResult["meta"]?.jsonObject
                    val fee = meta?.get("fee")?.jsonPrimitive?.longOrNull ?: 0L
                    // The fee arrives in lamports, e.g. 5000 becomes 0.000005 SOL.
                    feesSol = fee / 1_000_000_000.0 // Convert to SOL
                    
                    // Calculate balance changes
                    val preBalances = meta?.get("preBalances")?.jsonArray
                    val postBalances = meta?.get("postBalances")?.jsonArray
                    val accountKeys = txResult["transaction"]?.jsonObject?.get("message")?.jsonObject?.get("accountKeys")?.jsonArray
                    
                    if (preBalances != null && postBalances != null && accountKeys != null) {
                        // Find our account index
                        val ourIndex = accountKeys.indexOfFirst { 
                            // With `jsonParsed` encoding an account key may be a plain string or
                            // an object holding `pubkey`, so both shapes are matched.
                            val pubkey = when (it) {
                                is JsonPrimitive -> it.contentOrNull
                                is JsonObject -> it["pubkey"]?.jsonPrimitive?.contentOrNull
                                else -> null
                            }
                            pubkey == address
                        }
                        
                        // The index must exist in both balance arrays; otherwise `amount` stays
                        // 0.0.
                        if (ourIndex >= 0 && ourIndex < preBalances.size && ourIndex < postBalances.size) {
                            val preBalance = preBalances[ourIndex].jsonPrimitive.longOrNull ?: 0L
                            val postBalance = postBalances[ourIndex].jsonPrimitive.longOrNull ?: 0L
                            // The difference is net of everything, including the fee when this
                            // address pays it, e.g. pre 2_000_000_000 and post 1_500_000_000 give
                            // -0.5.
                            val diff = postBalance - preBalance
                            amount = diff / 1_000_000_000.0
                        }
                    }
                    
                    // Analyze log messages to detect transaction type
                    val logMessages = meta?.get("logMessages")?.jsonArray?.mapNotNull { 
                        it.jsonPrimitive.contentOrNull 
                    } ?: emptyList()
                    
                    // Simple heuristic for transaction type
                    val hasJupiterLog = logMessages.any { it.contains("JUP") || it.contains("jupiter", ignoreCase = true) }
                    val hasTransferLog = logMessages.any { it.contains("Transfer") }
                    val hasTokenProgramLog = logMessages.any { it.contains("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA") || it.contains("spl-token") }
                    
                    // The first matching branch wins, so order matters. With a Jupiter log, -0.5
                    // gives BUY, while -0.0005 falls inside the ±0.001 band and gives SWAP.
                    type = when {
                        isError -> TransactionType.UNKNOWN
                        hasJupiterLog && amount < -0.001 -> TransactionType.BUY
                        hasJupiterLog && amount > 0.001 -> TransactionType.SELL
                        hasJupiterLog -> TransactionType.SWAP
                        // Transfer and fallback branches use the bare sign with no threshold, so
                        // even -0.000005 becomes SEND.
                        hasTransferLog && amount > 0 -> TransactionType.RECEIVE
                        hasTransferLog && amount < 0 -> TransactionType.SEND
                        hasTokenProgramLog && amount < -0.001 -> TransactionType.BUY
                        hasTokenProgramLog && amount > 0.001 -> TransactionType.SELL
                        amount > 0 -> TransactionType.RECEIVE
                        amount < 0 -> TransactionType.SEND
                        else -> TransactionType.UNKNOWN
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the generic catch below, so a cancelled
                // coroutine stops instead of being recorded as an unknown item.
                throw e
            } catch (e: Exception) {
                // If we can't get transaction details, the type stays unknown
                type = TransactionType.UNKNOWN
            }
            
            val title = when (type) {
                TransactionType.BUY -> "Buy"
                TransactionType.SELL -> "Sell"
                TransactionType.SWAP -> "Swap"
                TransactionType.SEND -> "Send"
                TransactionType.RECEIVE -> "Receive"
                // Only UNKNOWN splits its title on the failure flag; the other types keep their
                // title even for failed transactions.
                TransactionType.UNKNOWN -> if (isError) "Failed Transaction" else "Transaction"
            }
            
            // The display amount is the magnitude only when it exceeds 0.0001, e.g. -0.00005 gives
            // null, while the signed amount and fee are always passed.
            transactions.add(
                TransactionItem(
                    signature,
                    timestamp,
                    isError,
                    type,
                    title,
                    null,
                    if (abs(amount) > 0.0001) abs(amount) else null,
                    null,
                    emptyList(),
                    amount,
                    feesSol
                )
            )
        }
        
        // The list is rebuilt on every call, and nothing is cached between fetches.
        return transactions
    }
}
