package com.sydario.wallet.data.model

import app.trade.model.PumpToken
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Graduated token row ───────────────────────────────────────────────────────

@Serializable
data class GraduatedTokenRow(
    val mint: String,
    val name: String? = null,
    val symbol: String? = null,
    @SerialName("logo_uri") val logoUri: String? = null,
    @SerialName("price_usd") val priceUsd: Double? = null,
    @SerialName("change_pct") val changePct: Double? = null,
    val mcap: Double? = null,
    val volume: Double? = null,
    val liquidity: Double? = null,
    @SerialName("holder_count") val holderCount: Int? = null,
    val launchpad: String? = null,
    @SerialName("organic_score") val organicScore: Double? = null,
    @SerialName("first_pool_created_at") val firstPoolCreatedAt: String? = null,
) {
    /**
     * Converts a graduated row into a PumpToken. A missing launchpad becomes "pump". When
     * first_pool_created_at is absent or unparsable, each call takes its own Instant.now(), so
     * converting the same row twice can give different createdAt values.
     */
    fun toTokenInfo(): PumpToken = PumpToken(
        mint            = mint,
        name            = name,
        symbol          = symbol,
        uri             = logoUri,
        vSolInBondingCurve = liquidity,
        pool            = launchpad ?: "pump",
        // Missing or unparsable timestamps fall back to the current time.
        createdAt       = firstPoolCreatedAt
            ?.let { runCatching { Instant.parse(it) }.getOrNull() }
            ?: Instant.now(),
        // A graduated token is complete, at full bonding-curve progress.
        isGraduated     = true,
        marketCapSol    = mcap,
        storedBondingCurvePct = 100.0,
        holderCount     = holderCount,
        volume5m        = volume,
        priceChange5m   = changePct,
        organicScore    = organicScore,
    )
}
