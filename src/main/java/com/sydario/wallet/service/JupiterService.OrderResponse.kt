package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without transaction or requestId; the other fields may be absent.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.OrderResponse")
data class OrderResponse(
    val transaction: String,
    val requestId: String,
    val inputMint: String? = null,
    val outputMint: String? = null,
    val inAmount: String? = null,
    val outAmount: String? = null
)
