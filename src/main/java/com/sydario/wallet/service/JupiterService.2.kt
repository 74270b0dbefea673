package com.sydario.wallet.service

import kotlinx.serialization.Serializable

class JupiterService {

    /**
     * Every field has a default, so absent keys decode to empty strings or null instead of
     * failing.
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
        val stats6h: IntervalStats? = null, val stats24h: IntervalStats? = null
    ) {
        /** Buy plus sell volume over 24h, or null when there are no stats or the sum is not positive. */
        fun getVolume24h(): Double? {
            val s = stats24h ?: return null
            // A missing side counts as zero, so one-sided volume is still reported: buy 120.0 with
            // sell null gives 120.0.
            val total = (s.buyVolume ?: 0.0) + (s.sellVolume ?: 0.0)
            // A zero total, from two zero or two missing sides, also yields null, so callers
            // cannot tell "no trades" from "no data".
            return if (total > 0) total else null
        }

        @Serializable
        data class Audit(
            val topHoldersPercentage: Double? = null,
            val mintAuthorityDisabled: Boolean? = null,
            val freezeAuthorityDisabled: Boolean? = null
        )

        @Serializable
        data class FirstPool(val createdAt: String? = null)

        @Serializable
        data class IntervalStats(
            val priceChange: Double? = null, val buyVolume: Double? = null,
            val sellVolume: Double? = null, val numBuys: Int? = null,
            val numSells: Int? = null, val numTraders: Int? = null
        )
    }
}
