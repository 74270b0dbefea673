/*
 * Holds a named group of wallet ids with a creation time, serialized under snake_case keys.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletGroup(
    val id: String,
    val name: String,
    @SerialName("wallet_ids") val walletIds: List<String>,
    @SerialName("created_at") val createdAt: Long
)
