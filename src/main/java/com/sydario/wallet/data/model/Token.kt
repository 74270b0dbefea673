/*
 * Describes a token for kotlinx.serialization, mapping snake_case keys such as logo_uri and
 * price_usd.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only price_usd and change_24h may be absent, and they then decode as null.
 */
@Serializable
data class Token(
    val mint: String,
    val name: String,
    val symbol: String,
    @SerialName("logo_uri") val logoUri: String,
    val decimals: Int,
    val verified: Boolean,
    val graduated: Boolean,
    @SerialName("price_usd") val priceUsd: Double? = null,
    @SerialName("change_24h") val change24h: Double? = null
)
