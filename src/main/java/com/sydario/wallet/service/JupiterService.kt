package com.sydario.wallet.service

import kotlinx.serialization.Serializable

class JupiterService {

    @Serializable
    data class CancelConfirmResponse(
        val id: String? = null,
        val txSignature: String? = null,
    )

    /**
     * Decoding throws unless transaction and requestId are present; a missing id decodes as null.
     */
    @Serializable
    data class CancelInitResponse(
        val id: String? = null,
        val transaction: String,
        val requestId: String,
    )

    @Serializable
    data class CreatePriceOrderResponse(
        val id: String? = null,
        val txSignature: String? = null,
    )

    /**
     * Only transaction and requestId are required here; any other missing field decodes as null.
     */
    @Serializable
    data class DepositResponse(
        val transaction: String,
        val requestId: String,
        val receiverAddress: String? = null,
        val mint: String? = null,
        val amount: String? = null,
        val tokenDecimals: Int? = null,
    )
}
