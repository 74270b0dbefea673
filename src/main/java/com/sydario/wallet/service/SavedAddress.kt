/*
 * Serializable named address with an id; creation time defaults to now.
 */
package com.sydario.wallet.service

import kotlinx.serialization.Serializable

@Serializable
data class SavedAddress(
    val id: String,
    val name: String,
    val address: String,
    val createdAt: Long = System.currentTimeMillis(),
)
