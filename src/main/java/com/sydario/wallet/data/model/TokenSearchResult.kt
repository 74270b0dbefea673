/*
 * Describes a token search hit for kotlinx.serialization; unlike Token, its icon key is logoURI.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only logoURI and decimals may be missing, and they then decode as null.
 */
@Serializable
data class TokenSearchResult(
    val address: String,
    val name: String,
    val symbol: String,
    @SerialName("logoURI") val logoURI: String? = null, // Optional icon
    val decimals: Int? = null
)
