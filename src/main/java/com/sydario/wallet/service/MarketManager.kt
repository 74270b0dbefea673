/*
 * Defines the row shapes that kotlinx.serialization decodes market data into. Each shape maps
 * snake_case keys onto Kotlin properties through @SerialName. Every row requires mint, because it
 * has no default, and decoding input that lacks it fails. All other properties carry defaults, so
 * absent keys decode to empty strings, zero or null. Only the trending row converts itself into
 * MarketToken, and the enclosing class adds no state or behavior beyond these nested types.
 */
package com.sydario.wallet.service

import com.sydario.wallet.data.model.MarketToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class MarketManager {

    /**
     * Unlike the other rows, priceUsd here defaults to 0.0 rather than null, so a missing price
     * cannot be told apart from a real zero. Category and sortOrder appear in no other row.
     */
    @Serializable
    data class StaticTokenRow(
        val mint: String,
        val category: String = "",
        val name: String = "",
        val symbol: String = "",
        @SerialName("logo_uri") val logoUri: String? = null,
        @SerialName("price_usd") val priceUsd: Double = 0.0,
        @SerialName("change_24h") val change24h: Double? = null,
        val mcap: Double? = null,
        @SerialName("volume_24h") val volume24h: Double? = null,
        @SerialName("sort_order") val sortOrder: Int = 0
    )

    /**
     * Interval is decoded but dropped by toMarketToken, so rows for different intervals yield
     * MarketToken values that differ only in the fields they carry.
     */
    @Serializable
    data class TrendingRow(
        val mint: String,
        val interval: String = "",
        val rank: Int = 0,
        val name: String = "",
        val symbol: String = "",
        @SerialName("logo_uri") val logoUri: String? = null,
        @SerialName("price_usd") val priceUsd: Double = 0.0,
        @SerialName("change_pct") val changePct: Double? = null,
        val mcap: Double? = null,
        val volume: Double? = null,
        val liquidity: Double? = null,
        @SerialName("holder_count") val holderCount: Int? = null,
        val launchpad: String? = null,
        @SerialName("first_pool_created_at") val firstPoolCreatedAt: String? = null,
        @SerialName("organic_score") val organicScore: Double? = null,
        @SerialName("organic_score_label") val organicScoreLabel: String? = null,
        @SerialName("num_net_buyers") val numNetBuyers: Int? = null,
        @SerialName("liquidity_change") val liquidityChange: Double? = null,
        @SerialName("is_sus") val isSus: Boolean? = null,
        @SerialName("mint_authority_disabled") val mintAuthorityDisabled: Boolean? = null,
        @SerialName("freeze_authority_disabled") val freezeAuthorityDisabled: Boolean? = null
    ) {
        // Builds the token field by field. It renames changePct to change24h and volume to
        // volume24h, turns a null logoUri into "" and a null isSus into false, and passes every
        // other nullable field through unchanged. For example, a row decoded without is_sus gets
        // isSus = false, the same as an explicit false.
        fun toMarketToken() = MarketToken(
            mint = mint,
            name = name,
            symbol = symbol,
            logoUri = logoUri ?: "",
            rank = rank,
            priceUsd = priceUsd,
            change24h = changePct,
            mcap = mcap,
            volume24h = volume,
            liquidity = liquidity,
            holderCount = holderCount,
            launchpad = launchpad,
            firstPoolCreatedAt = firstPoolCreatedAt,
            organicScore = organicScore,
            organicScoreLabel = organicScoreLabel,
            numNetBuyers = numNetBuyers,
            liquidityChange = liquidityChange,
            isSus = isSus ?: false,
            mintAuthorityDisabled = mintAuthorityDisabled,
            freezeAuthorityDisabled = freezeAuthorityDisabled
        )
    }

    /**
     * Carries TrendingRow's token fields without interval. Here priceUsd is nullable with a null
     * default, so an absent price stays null instead of becoming 0.0. No conversion to MarketToken
     * is defined on this type.
     */
    @Serializable
    data class GraduatedRow(
        val mint: String,
        val rank: Int = 0,
        val name: String = "",
        val symbol: String = "",
        @SerialName("logo_uri") val logoUri: String? = null,
        @SerialName("price_usd") val priceUsd: Double? = null,
        @SerialName("change_pct") val changePct: Double? = null,
        val mcap: Double? = null,
        val volume: Double? = null,
        val liquidity: Double? = null,
        @SerialName("holder_count") val holderCount: Int? = null,
        val launchpad: String? = null,
        @SerialName("first_pool_created_at") val firstPoolCreatedAt: String? = null,
        @SerialName("organic_score") val organicScore: Double? = null,
        @SerialName("organic_score_label") val organicScoreLabel: String? = null,
        @SerialName("num_net_buyers") val numNetBuyers: Int? = null,
        @SerialName("liquidity_change") val liquidityChange: Double? = null,
        @SerialName("is_sus") val isSus: Boolean? = null,
        @SerialName("mint_authority_disabled") val mintAuthorityDisabled: Boolean? = null,
        @SerialName("freeze_authority_disabled") val freezeAuthorityDisabled: Boolean? = null
    )

    /**
     * Has the same field set, keys and defaults as GraduatedRow but is a separate type, so an edit
     * to one leaves the other unchanged.
     */
    @Serializable
    data class RecentRow(
        val mint: String,
        val rank: Int = 0,
        val name: String = "",
        val symbol: String = "",
        @SerialName("logo_uri") val logoUri: String? = null,
        @SerialName("price_usd") val priceUsd: Double? = null,
        @SerialName("change_pct") val changePct: Double? = null,
        val mcap: Double? = null,
        val volume: Double? = null,
        val liquidity: Double? = null,
        @SerialName("holder_count") val holderCount: Int? = null,
        val launchpad: String? = null,
        @SerialName("first_pool_created_at") val firstPoolCreatedAt: String? = null,
        @SerialName("organic_score") val organicScore: Double? = null,
        @SerialName("organic_score_label") val organicScoreLabel: String? = null,
        @SerialName("num_net_buyers") val numNetBuyers: Int? = null,
        @SerialName("liquidity_change") val liquidityChange: Double? = null,
        @SerialName("is_sus") val isSus: Boolean? = null,
        @SerialName("mint_authority_disabled") val mintAuthorityDisabled: Boolean? = null,
        @SerialName("freeze_authority_disabled") val freezeAuthorityDisabled: Boolean? = null
    )

    /**
     * Decodes only the mint key, which is required.
     */
    @Serializable
    data class MintRow(val mint: String)
}
