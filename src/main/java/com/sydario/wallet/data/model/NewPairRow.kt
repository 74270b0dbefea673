package com.sydario.wallet.data.model

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.trade.model.PumpToken

/**
 * Serialized row describing a newly created token pair.
 *
 * Only `mint` and `created_at` are required; every other field is optional.
 */
@Serializable
data class NewPairRow(
    val mint: String,
    val name: String? = null,
    val symbol: String? = null,
    @SerialName("logo_uri") val logoUri: String? = null,
    val creator: String? = null,
    val launchpad: String? = null,
    val mcap: Double? = null,
    val liquidity: Double? = null,
    @SerialName("bonding_curve_pct") val bondingCurvePct: Double? = null,
    @SerialName("bonding_curve_address") val bondingCurveAddress: String? = null,
    @SerialName("holder_count") val holderCount: Int? = null,
    @SerialName("num_buys") val numBuys: Int? = null,
    @SerialName("num_sells") val numSells: Int? = null,
    @SerialName("organic_score") val organicScore: Double? = null,
    @SerialName("is_sus") val isSus: Boolean? = null,
    @SerialName("has_twitter") val hasTwitter: Boolean? = null,
    @SerialName("has_website") val hasWebsite: Boolean? = null,
    @SerialName("has_telegram") val hasTelegram: Boolean? = null,
    @SerialName("volume_5m") val volume5m: Double? = null,
    @SerialName("price_change_5m") val priceChange5m: Double? = null,
    @SerialName("top10_holder_pct") val top10HolderPct: Double? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("graduated_at") val graduatedAt: String? = null,
) {
    /**
     * Converts this row to a [PumpToken]. A missing `launchpad` becomes "pump",
     * an unparseable `created_at` becomes the current time, and missing flags become false.
     */
    fun toPairInfo(): PumpToken = PumpToken(
        mint = mint,
        name = name,
        symbol = symbol,
        uri = logoUri,
        creator = creator,
        bondingCurveKey = bondingCurveAddress,
        vSolInBondingCurve = liquidity,
        pool = launchpad ?: "pump",
        createdAt = runCatching { Instant.parse(createdAt) }.getOrElse { Instant.now() },
        isGraduated = graduatedAt != null,
        marketCapSol = mcap,
        storedBondingCurvePct = bondingCurvePct,
        holderCount = holderCount,
        numBuys = numBuys,
        numSells = numSells,
        hasTwitter = hasTwitter ?: false,
        hasWebsite = hasWebsite ?: false,
        volume5m = volume5m,
        priceChange5m = priceChange5m,
        organicScore = organicScore,
        isSus = isSus ?: false,
        top10HolderPct = top10HolderPct,
    )
}
