/*
 * Describes one recorded trade as a serializable record whose JSON keys use snake_case names.
 */
package com.sydario.wallet.data.model

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Trade(
    val id: String = UUID.randomUUID().toString(),
    @SerialName("wallet_address") val walletAddress: String,
    val mint: String,
    val direction: String,
    @SerialName("amount_sol") val amountSol: Double,
    @SerialName("amount_usd") val amountUsd: Double,
    @SerialName("price_at_trade") val priceAtTrade: Double,
    val signature: String,
    @SerialName("created_at") val createdAt: Long = System.currentTimeMillis()
) {
    /**
     * Matches only the exact lowercase "buy"; "BUY" or any other value returns false.
     */
    fun isBuy(): Boolean = direction == "buy"
}
