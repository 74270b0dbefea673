/*
 * Decides whether a token passes a set of optional thresholds: each null bound is skipped, and the
 * first check that fails rejects the token. Being serializable lets the view model save each
 * page's filter as JSON.
 */
package app.trench

import app.trade.model.PumpToken
import kotlinx.serialization.Serializable

@Serializable
data class TrenchFilter(val minMcapSol: Double? = null, val maxMcapSol: Double? = null, val minVolume: Double? = null, val minHolders: Int? = null, val maxTop10Pct: Double? = null, val minBuys: Int? = null, val maxAgeSec: Double = 3600.0, val minBondingPct: Double? = null, val maxBondingPct: Double? = null, val requireTwitter: Boolean = false, val requireWebsite: Boolean = false, val hideSus: Boolean = true, val hideNoName: Boolean = true) {
    fun matchesToken(token: PumpToken): Boolean {
        if (hideNoName && token.name == null && token.symbol == null) return false
        if (hideSus && token.isSus) return false
        // Market cap falls back from marketCapSol to mcapSolStored, then 0.0, so a token with
        // neither fails any positive minimum.
        minMcapSol?.let { limit -> if ((token.marketCapSol ?: token.mcapSolStored ?: 0.0) < limit) return false }
        // A missing market cap counts as Double.MAX_VALUE, so it fails whenever a maximum is set.
        maxMcapSol?.let { limit -> if ((token.marketCapSol ?: token.mcapSolStored ?: Double.MAX_VALUE) > limit) return false }
        minVolume?.let { limit -> if ((token.volume5m ?: 0.0) < limit) return false }
        minHolders?.let { limit -> if ((token.holderCount ?: 0) < limit) return false }
        // A missing top-10 share counts as 100, so it fails any limit below 100.
        maxTop10Pct?.let { limit -> if ((token.top10HolderPct ?: 100.0) > limit) return false }
        minBuys?.let { limit -> if ((token.numBuys ?: 0) < limit) return false }
        minBondingPct?.let { limit -> if (token.bondingCurvePercent() < limit) return false }
        maxBondingPct?.let { limit -> if (token.bondingCurvePercent() > limit) return false }
        if (requireTwitter && !token.hasTwitter) return false
        if (requireWebsite && !token.hasWebsite) return false
        // Age in seconds uses the clock at call time, so the same token can pass now and fail
        // later; e.g. created 5400 s ago exceeds the 3600 default.
        if ((System.currentTimeMillis() - token.createdAt.toEpochMilli()) / 1000.0 > maxAgeSec) return false
        return true
    }
}
