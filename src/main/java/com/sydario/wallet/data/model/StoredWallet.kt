/*
 * Describes a stored wallet for kotlinx.serialization, using the snake_case keys given by
 * @SerialName.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data without derivation_index or seed_phrase_id still decodes, and those fields are then
 * null.
 */
@Serializable
data class StoredWallet(
    val id: String,
    val name: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("derivation_index") val derivationIndex: Int? = null,
    @SerialName("seed_phrase_id") val seedPhraseId: String? = null
)
