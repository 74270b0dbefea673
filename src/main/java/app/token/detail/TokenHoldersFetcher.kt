/*
 * Builds a top-holders list for one token mint from Solana JSON-RPC. For each of two program ids
 * it asks getProgramAccounts for parsed accounts whose data starts with the mint. Each account
 * with a positive balance becomes a TokenHolder, priced from the view model's current UI state.
 * All collected holders are then sorted by amount and the largest fifty kept. A failure under one
 * program drops only that program's remaining accounts.
 */
package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal class TokenHoldersFetcher(
    private val viewModel: TokenDetailViewModel,
    private val tokenMint: String,
) {
    suspend fun fetch(): List<TokenHolder> {
        // Price and supply are read once, before any request, so later changes to them don't reach
        // this result; a missing supply becomes 0.0, which makes every percentage 0.
        val price = viewModel.uiState.value.price
        val supply = viewModel.uiState.value.getEffectiveSupply() ?: 0.0
        val holders = ArrayList<TokenHolder>()
        val programIds =
            listOf(
                "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
                "ToluujTaKYuMpO6EJrdrFE2WTAKK2MJpXrMRQdGtcTn",
            )
        // Both programs are queried in order and their holders land in one list; nothing removes
        // duplicates between them.
        for (programId in programIds) {
            try {
                // These parameters are built, but the request below goes out with an empty array.
                buildJsonArray {
                    add(JsonPrimitive(programId))
                    add(
                        buildJsonObject {
                            put("encoding", "jsonParsed")
                            putJsonArray("filters") {
                                addJsonObject {
                                    putJsonObject("memcmp") {
                                        put("offset", 0)
                                        put("bytes", tokenMint)
                                    }
                                }
                            }
                        },
                    )
                }
                viewModel.rpcClient.call("getTokenAccountsByOwner", buildJsonArray { })

                val response =
                    viewModel.rpcClient.call(
                        "getProgramAccounts",
                        buildJsonArray {
                            add(JsonPrimitive(programId))
                            add(
                                buildJsonObject {
                                    put("encoding", "jsonParsed")
                                    // memcmp at offset 0 keeps accounts whose data begins with the
                                    // mint address; in the token account layout the mint occupies
                                    // those first bytes.
                                    putJsonArray("filters") {
                                        addJsonObject {
                                            putJsonObject("memcmp") {
                                                put("offset", 0)
                                                put("bytes", tokenMint)
                                            }
                                        }
                                    }
                                },
                            )
                        },
                    )

                val accounts = viewModel.rpcClient.extractResult(response).jsonArray
                for (element in accounts) {
                    val root = element.jsonObject
                    // An entry missing its pubkey, parsed info, owner or tokenAmount is skipped
                    // rather than failing the whole batch.
                    val pubkey = root["pubkey"]?.jsonPrimitive?.contentOrNull ?: continue
                    val info =
                        root["account"]
                            ?.jsonObject
                            ?.get("data")
                            ?.jsonObject
                            ?.get("parsed")
                            ?.jsonObject
                            ?.get("info")
                            ?.jsonObject ?: continue
                    val owner = info["owner"]?.jsonPrimitive?.contentOrNull ?: continue
                    val tokenAmount = info["tokenAmount"] ?: continue
                    // A missing or non-numeric uiAmount counts as 0.0 and is then dropped by the
                    // positive-balance check below.
                    val uiAmount =
                        tokenAmount.jsonObject["uiAmount"]
                            ?.jsonPrimitive
                            ?.content
                            ?.toDoubleOrNull() ?: 0.0
                    // Example: uiAmount 2,500 with supply 1,000,000 and price 0.02 gives
                    // percentage 0.25 and usdValue 50.
                    if (uiAmount > 0.0) {
                        holders.add(
                            TokenHolder(
                                address = pubkey,
                                owner = owner,
                                amount = uiAmount,
                                percentage =
                                    if (supply > 0.0) {
                                        (uiAmount / supply) * 100.0
                                    } else {
                                        0.0
                                    },
                                usdValue = uiAmount * price,
                            ),
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops; the broader catch below
                // would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                // Any failure skips the rest of this program's accounts.
            }
        }

        if (holders.size > 1) {
            holders.sortWith(compareByDescending { it.amount })
        }
        // Returns at most fifty holders, largest first, or an empty list when every request failed
        // or nothing qualified.
        return holders.take(50)
    }
}
