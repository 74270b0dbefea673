/*
 * Records one trigger order for a token mint as a serializable record using snake_case keys, with
 * optional SOL-price and USD market-cap triggers, amounts, and fill or dismissal times. Optional
 * fields default to null, and createdAt defaults to the current time in milliseconds.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriggerOrderMeta(
    @SerialName("order_type") val orderType: String,
    @SerialName("mint_address") val mintAddress: String,
    @SerialName("trigger_price_sol") val triggerPriceSol: Double? = null,
    @SerialName("trigger_mcap_usd") val triggerMcapUsd: Double? = null,
    @SerialName("token_symbol") val tokenSymbol: String? = null,
    @SerialName("token_decimals") val tokenDecimals: Int? = null,
    @SerialName("sol_amount") val solAmount: Double? = null,
    @SerialName("token_amount") val tokenAmount: Double? = null,
    @SerialName("created_at") val createdAt: Long = System.currentTimeMillis(),
    @SerialName("filled_at") val filledAt: Long? = null,
    @SerialName("dismissed_at") val dismissedAt: Long? = null
) {
    companion object {
        /**
         * Copies every field from meta and replaces only filledAt, so passing null clears an
         * earlier fill time. createdAt keeps the original value instead of taking a new default
         * timestamp.
         */
        fun withFilledAt(meta: TriggerOrderMeta, filledAt: Long?) = TriggerOrderMeta(
            orderType = meta.orderType,
            mintAddress = meta.mintAddress,
            triggerPriceSol = meta.triggerPriceSol,
            triggerMcapUsd = meta.triggerMcapUsd,
            tokenSymbol = meta.tokenSymbol,
            tokenDecimals = meta.tokenDecimals,
            solAmount = meta.solAmount,
            tokenAmount = meta.tokenAmount,
            createdAt = meta.createdAt,
            filledAt = filledAt,
            dismissedAt = meta.dismissedAt
        )
    }
}
