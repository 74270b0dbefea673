/*
 * Holds one token row from the markets feed, decoded from JSON by kotlinx.serialization, and turns
 * its raw fields into display strings. Each formatting property is a getter, so it is recomputed
 * on every read. The age and newness checks read the clock each time, so their values change as
 * time passes. Compact dollar amounts go through the companion's helper, which also handles a
 * missing amount.
 */
package com.sydario.wallet.data.model

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.pow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A token listed in the markets feed.
 *
 * Only mint, name and symbol are required; every other field has a default
 * and may be missing from the response.
 */
@Serializable
data class MarketToken(
    val mint: String,
    val name: String,
    val symbol: String,

    @SerialName("logo_uri") val logoUri: String = "",
    val rank: Int? = null,
    @SerialName("price_usd") val priceUsd: Double? = null,
    @SerialName("change_24h") val change24h: Double? = null,
    val mcap: Double? = null,
    @SerialName("volume_24h") val volume24h: Double? = null,
    val liquidity: Double? = null,
    @SerialName("holder_count") val holderCount: Int? = null,
    val launchpad: String? = null,
    @SerialName("first_pool_created_at") val firstPoolCreatedAt: String? = null,
    val verified: Boolean = false,
    val graduated: Boolean = false,
    @SerialName("organic_score") val organicScore: Double? = null,
    @SerialName("organic_score_label") val organicScoreLabel: String? = null,
    @SerialName("num_net_buyers") val numNetBuyers: Int? = null,
    @SerialName("liquidity_change") val liquidityChange: Double? = null,
    @SerialName("is_sus") val isSus: Boolean = false,
    @SerialName("mint_authority_disabled") val mintAuthorityDisabled: Boolean? = null,
    @SerialName("freeze_authority_disabled") val freezeAuthorityDisabled: Boolean? = null,
    /** Tags kept as raw JSON. */
    val tags: JsonElement? = null,
) {
    val formatPrice: String
        get() {
            val p = priceUsd ?: return "$0.00"
            if (p <= 0) return "$0.00"
            if (p >= 1) return "$%.2f".format(p)
            if (p >= 0.01) return "$%.4f".format(p)
            // Counts the zeros between the decimal point and the first significant digit. For
            // 0.00012, log10 is about -3.92 and its floor is -4, so the count is 4 - 1 = 3.
            val zeros = (-kotlin.math.floor(kotlin.math.log10(p)) - 1).toInt()
            // Prices from 0.001 up to 0.01 also land here, with a count of 2. For example, 0.005
            // becomes 500, which trims to "5" and gives "$0.0₂5".
            if (zeros >= 2) {
                // Shifts the first three significant digits into a whole number and drops trailing
                // zeros; 0.00012 × 10⁶ = 120, so "120" trims to "12".
                val sig = "%.0f".format(p * 10.0.pow(zeros + 3)).trimEnd('0')
                val sub = "₀₁₂₃₄₅₆₇₈₉"
                // Maps each decimal digit of the count to its subscript character, so a count of
                // 12 becomes "₁₂". The 0.00012 case therefore renders as "$0.0₃12".
                val subscripts = zeros.toString().map { sub[it - '0'] }.joinToString("")
                return "$0.0${subscripts}$sig"
            }
            return "$%.6f".format(p)
        }

    val formatChange24h: String
        get() {
            val ch = change24h ?: return "—"
            // Negative values already carry "-" from the format, so only a plus sign is added. For
            // example, 4.56 becomes "+4.6%".
            return (if (ch >= 0) "+" else "") + "%.1f".format(ch) + "%"
        }

    /**
     * Signed string like "+12" / "-5".
     * Returns null when num_net_buyers is missing.
     */
    val formatNetBuyers: String?
        get() {
            val n = numNetBuyers ?: return null
            // Zero counts as non-negative and shows as "+0".
            return if (n >= 0) "+$n" else n.toString()
        }

    /** The 24h volume in compact dollars, like "$1.2M"; null when volume_24h is missing. */
    fun formattedAmount(): String? = volume24h?.let { formatCompactUsd(it) }

    /** True when change_24h >= 0. */
    val isChangePositive: Boolean
        get() = (change24h ?: 0.0) >= 0

    val formatAge: String
        get() {
            val iso = firstPoolCreatedAt ?: return ""
            return try {
                val created = Instant.parse(iso)
                val now = Instant.now()
                // Each between call truncates, and the largest nonzero unit wins. A pool created
                // 25 hours ago shows "1d", and one 90 minutes old shows "1h".
                val days = ChronoUnit.DAYS.between(created, now)
                val hours = ChronoUnit.HOURS.between(created, now)
                val minutes = ChronoUnit.MINUTES.between(created, now)
                when {
                    days >= 1 -> "${days}d"
                    hours >= 1 -> "${hours}h"
                    // A timestamp in the future gives negative counts and falls through to "<1m".
                    minutes >= 1 -> "${minutes}m"
                    else -> "<1m"
                }
            } catch (_: Exception) {
                ""
            }
        }

    /** True when the first pool was created within the last 24h. */
    val isNew: Boolean
        get() {
            val iso = firstPoolCreatedAt ?: return false
            return try {
                // Hours are truncated, so a pool 23h59m old still counts as new. A future
                // timestamp also gives a negative count and returns true.
                ChronoUnit.HOURS.between(Instant.parse(iso), Instant.now()) < 24
            } catch (_: Exception) {
                false
            }
        }

    companion object {
        fun formatCompactUsd(amount: Double?): String {
            // A null amount returns "—", though formattedAmount only passes non-null volumes.
            val n = amount ?: return "—"
            return when {
                // The thresholds test the absolute value, so negative amounts get a suffix too.
                // For example, 1_234_567 gives "$1.2M" and -2_500 gives "$-2.5K".
                kotlin.math.abs(n) >= 1_000_000_000 -> "$" + "%.1f".format(n / 1_000_000_000) + "B"
                kotlin.math.abs(n) >= 1_000_000 -> "$" + "%.1f".format(n / 1_000_000) + "M"
                kotlin.math.abs(n) >= 1_000 -> "$" + "%.1f".format(n / 1_000) + "K"
                else -> "$" + "%.0f".format(n)
            }
        }
    }
}
