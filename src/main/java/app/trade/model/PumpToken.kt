/*
 * Holds one newly listed token's identity, bonding-curve state and trading metrics, most of them
 * optional. bondingCurvePercent derives a 0–100 progress figure, preferring a stored percentage
 * over one computed from vSolInBondingCurve. The companion object formats dollar amounts compactly
 * and builds a copy of a token flagged as graduated.
 */
package app.trade.model

import java.time.Instant

data class PumpToken(
        val mint: String,
        val name: String?,
        val symbol: String?,
        val uri: String?,
        val creator: String? = null,
        val bondingCurveKey: String? = null,
        val marketCapSol: Double? = null,
        val vSolInBondingCurve: Double?,
        val vTokensInBondingCurve: Double? = null,
        val initialBuy: Double? = null,
        val pool: String,
        val createdAt: Instant,
        val isGraduated: Boolean,
        val mcapSolStored: Double? = null,
        val mcapUsdDirect: Double? = null,
        val storedBondingCurvePct: Double? = null,
        val holderCount: Int? = null,
        val numBuys: Int? = null,
        val numSells: Int? = null,
        val hasTwitter: Boolean = false,
        val hasWebsite: Boolean = false,
        val volume5m: Double? = null,
        val priceChange5m: Double? = null,
        val organicScore: Double? = null,
        val isSus: Boolean = false,
        val top10HolderPct: Double? = null,
) {
        fun bondingCurvePercent(): Double =
                when {
                        // A stored percentage wins and is returned as is, without being clamped to
                        // 0–100.
                        storedBondingCurvePct != null -> storedBondingCurvePct
                        vSolInBondingCurve == null -> 0.0
                        // Zero or negative values give 0 before the formula runs.
                        vSolInBondingCurve <= 0.0 -> 0.0
                        else -> {
                                // Maps 30 to 0% and 85 to 100% linearly, e.g. 57.5 gives (27.5 /
                                // 55) × 100 = 50%.
                                val percent = (((vSolInBondingCurve - 30.0) / (85.0 - 30.0)) * 100.0)
                                // Values below 30 or above 85 would fall outside 0–100, so they
                                // are clamped to the ends.
                                percent.coerceIn(0.0, 100.0)
                        }
                }

        companion object {
                fun formatCompactUsd(value: Double): String =
                        when {
                                // With one decimal, 2,500,000 gives "$2.5M".
                                value >= 1_000_000 -> "$%.1fM".format(value / 1_000_000)
                                // Values just under a million round up in this branch, e.g.
                                // 999,960 gives "$1000.0K" rather than "$1.0M".
                                value >= 1_000 -> "$%.1fK".format(value / 1_000)
                                else -> "$%.0f".format(value)
                        }

                /**
                 * Copies every field by name and sets only isGraduated to true. A constructor
                 * parameter added later must also be passed here, or the copy silently takes its
                 * default.
                 */
                fun copyAsGraduated(token: PumpToken) =
                        PumpToken(
                                mint = token.mint,
                                name = token.name,
                                symbol = token.symbol,
                                uri = token.uri,
                                creator = token.creator,
                                bondingCurveKey = token.bondingCurveKey,
                                marketCapSol = token.marketCapSol,
                                vSolInBondingCurve = token.vSolInBondingCurve,
                                vTokensInBondingCurve = token.vTokensInBondingCurve,
                                initialBuy = token.initialBuy,
                                pool = token.pool,
                                createdAt = token.createdAt,
                                isGraduated = true,
                                mcapSolStored = token.mcapSolStored,
                                mcapUsdDirect = token.mcapUsdDirect,
                                storedBondingCurvePct = token.storedBondingCurvePct,
                                holderCount = token.holderCount,
                                numBuys = token.numBuys,
                                numSells = token.numSells,
                                hasTwitter = token.hasTwitter,
                                hasWebsite = token.hasWebsite,
                                volume5m = token.volume5m,
                                priceChange5m = token.priceChange5m,
                                organicScore = token.organicScore,
                                isSus = token.isSus,
                                top10HolderPct = token.top10HolderPct
                        )
        }
}
