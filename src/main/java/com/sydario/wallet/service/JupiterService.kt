/*
 * Defines kotlinx.serialization data classes, nested in an otherwise empty class, as shapes for
 * decoded JSON responses. Properties with defaults may be absent from the input. Properties
 * without defaults, such as transaction and requestId, must be present, or decoding throws. Only
 * SearchResultV2 has logic, deriving 24h figures from its nested interval stats. Four classes also
 * set an explicit class serial name.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class JupiterService {
    @Serializable
    data class CancelConfirmResponse(
        val id: String? = null,
        val txSignature: String? = null,
    )

    /**
     * Unlike the confirm response, transaction and requestId have no defaults, so both are
     * required.
     */
    @Serializable
    data class CancelInitResponse(
        val id: String? = null,
        val transaction: String,
        val requestId: String,
    )

    /**
     * Both fields are optional, so an empty JSON object decodes to an instance with both fields
     * null.
     */
    @Serializable
    data class CreatePriceOrderResponse(
        val id: String? = null,
        val txSignature: String? = null,
    )

    /**
     * Amount is kept as a string, and tokenDecimals is a separate optional integer.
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

    /**
     * id, name and symbol default to empty strings instead of null, so callers get non-null values
     * even when the keys are missing.
     */
    @Serializable
    data class SearchResultV2(
        val id: String = "", val name: String = "", val symbol: String = "",
        val icon: String? = null, val decimals: Int? = null,
        val isVerified: Boolean? = null, val usdPrice: Double? = null,
        val mcap: Double? = null, val fdv: Double? = null,
        val holderCount: Int? = null, val liquidity: Double? = null,
        val totalSupply: Double? = null, val circSupply: Double? = null,
        val website: String? = null, val twitter: String? = null,
        val launchpad: String? = null, val firstPool: FirstPool? = null,
        val audit: Audit? = null,
        val stats5m: IntervalStats? = null, val stats1h: IntervalStats? = null,
        val stats6h: IntervalStats? = null, val stats24h: IntervalStats? = null,
        val organicScore: Double? = null, val organicScoreLabel: String? = null
    ) {
        /** The 24h price change in percent. */
        fun change24h(): Double? = stats24h?.priceChange

        /** Buy plus sell volume over 24h, or null when there are no stats or the sum is not positive. */
        fun getVolume24h(): Double? {
            // When stats24h is missing, there is no volume at all, not zero.
            val s = stats24h ?: return null
            // A missing side counts as 0.0. For example, buyVolume 1200.5 with sellVolume null
            // gives 1200.5.
            val total = (s.buyVolume ?: 0.0) + (s.sellVolume ?: 0.0)
            // A total of zero or less maps to null, so two missing sides also yield null.
            return if (total > 0) total else null
        }

        @Serializable
        data class Audit(
            val topHoldersPercentage: Double? = null,
            val mintAuthorityDisabled: Boolean? = null,
            val freezeAuthorityDisabled: Boolean? = null,
            val isSus: Boolean? = null,
            val notSus: Boolean? = null
        )

        @Serializable
        data class FirstPool(val createdAt: String? = null)

        // Every field is nullable. priceChange is what change24h returns for the 24h interval.
        @Serializable
        data class IntervalStats(
            val priceChange: Double? = null, val buyVolume: Double? = null,
            val sellVolume: Double? = null, val numBuys: Int? = null,
            val numSells: Int? = null, val numTraders: Int? = null
        )
    }

    // ── DTOs ─────────────────────────────────────────────────────────────────

    @Serializable
    data class TriggerOrderResponse(
        val transaction: String,
        val requestId: String? = null,
        val order: String? = null
    )

    /**
     * Amounts are strings. orderKey, both mints and both amounts are required, and the remaining
     * fields may be absent.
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
     * If the transactions key is absent, this defaults to an empty list rather than null.
     */
    @Serializable
    data class TriggerCancelBatchResponse(
        val transactions: List<String> = emptyList(),
        val requestId: String? = null
    )

    @Serializable
    data class TriggerExecuteResponse(
        val signature: String? = null,
        val status: String? = null,
        val error: String? = null
    )

    /**
     * The class serial name becomes this fixed string. JSON property keys are still the property
     * names.
     */
    @Serializable
    @SerialName("com.sydario.wallet.service.JupiterService.OrderHistoryResponse")
    data class OrderHistoryResponse(
        val orders: List<TriggerOrderV2> = emptyList()
    )

    /**
     * transaction and requestId are required. The mints and amounts are optional strings.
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

    /**
     * Every field is optional, so a response carrying only an error still decodes.
     */
    @Serializable
    @SerialName("com.sydario.wallet.service.JupiterService.ExecuteResponse")
    data class ExecuteResponse(
        val signature: String? = null,
        val status: String? = null,
        val error: String? = null,
        val errorCode: String? = null
    )

    /**
     * swapTransaction has no default, so a response without it fails to decode.
     */
    @Serializable
    @SerialName("com.sydario.wallet.service.JupiterService.SwapTxResponse")
    data class SwapTxResponse(
        val swapTransaction: String
    )
}
