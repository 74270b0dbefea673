package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Trigger order model; every field except [id] may be missing.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.TriggerOrderV2")
data class TriggerOrderV2(
    val id: String,
    val inputMint: String? = null,
    val outputMint: String? = null,
    val inputAmount: String? = null,
    val outputAmount: String? = null,
    val triggerCondition: String? = null,
    val triggerPriceUsd: Double? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val filledAt: String? = null,
    val orderType: String? = null,
    val slippageBps: Int? = null,
    /** When the order expires (ISO-8601), absent for an order without expiry. */
    val expiredAt: String? = null
)
