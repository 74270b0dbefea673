/*
 * Serializable model of one feed event, decoded with kotlinx.serialization, where snake_case JSON
 * keys map to fields through @SerialName.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key that is missing or null in the JSON
 * decodes as null instead of failing.
 */
@Serializable
data class FeedEvent(
    val id: Long? = null,
    val type: String? = null,
    @SerialName("token_address") val tokenAddress: String? = null,
    @SerialName("chain_id") val chainId: String? = null,
    val url: String? = null,
    val icon: String? = null,
    val header: String? = null,
    val description: String? = null,
    val name: String? = null,
    val symbol: String? = null,
    @SerialName("total_amount") val totalAmount: Double? = null,
    val impressions: Int? = null,
    val links: List<FeedEventLink>? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
