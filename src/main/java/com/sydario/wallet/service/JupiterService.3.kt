package com.sydario.wallet.service

import kotlinx.serialization.Serializable

class JupiterService {

    // ── DTOs ─────────────────────────────────────────────────────────────────

    @Serializable
    data class TriggerOrderResponse(
        val transaction: String,
        val requestId: String? = null,
        val order: String? = null
    )

    /**
     * Decoding fails unless the first five fields are present; the rest become null when absent.
     */
    @Serializable
    data class TriggerOrder(
        val orderKey: String,
        val inputMint: String,
        val outputMint: String,
        val makingAmount: String,
        val takingAmount: String,
        val remainingMakingAmount: String? = null,
        val remainingTakingAmount: String? = null,
        val expiredAt: String? = null,
        val status: String? = null,
        val createdAt: String? = null
    )

    /**
     * A response without "transactions" decodes to an empty list instead of failing, so callers
     * may get nothing to sign.
     */
    @Serializable
    data class TriggerCancelBatchResponse(
        val transactions: List<String> = emptyList(),
        val requestId: String? = null
    )

    /**
     * Every field is optional, so any of them can be null.
     */
    @Serializable
    data class TriggerExecuteResponse(
        val signature: String? = null,
        val status: String? = null,
        val error: String? = null
    )

}
