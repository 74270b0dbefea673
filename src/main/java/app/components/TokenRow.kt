/*
 * Renders one trenchscope token row in Compose. Icon is the entry point for callers that hold a
 * raw Composer: it wraps that composer and runs the private TokenRow. TokenRow lays out a logo, a
 * text column and the market cap, and age formats the creation time. Missing PumpToken fields fall
 * back to placeholders or drop out of the row.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.trade.model.PumpToken
import java.time.Duration
import java.time.Instant
import theme.AppColors
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.monoText

/**
 * A trenchscope row: the token's logo (its symbol's initial), name, symbol and age, market cap in
 * USD at [solPrice] per SOL (in SOL while no price is known), bonding-curve progress, holders, buys,
 * 5-minute volume, the top-10 holders' share and its flags (X, website, suspicious). Tapping it
 * calls [onClick].
 */
@Suppress("UNUSED_PARAMETER")
fun Icon(token: PumpToken, solPrice: Double, onClick: () -> Unit, colors: AppColors, composer: Composer, changed: Int) =
    U.p_2.of(composer).content { TokenRow(token, solPrice, onClick, colors) }

@Composable
private fun TokenRow(token: PumpToken, solPrice: Double, onClick: () -> Unit, colors: AppColors) {
    // A null symbol becomes "?", which then also gives the logo initial and stands in for a
    // missing name.
    val symbol = token.symbol ?: "?"
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(40.dp).clip(CircleShape).background(colors.chip), contentAlignment = Alignment.Center) {
            Text(symbol.take(1).uppercase(), color = colors.text, style = LabelTextStyle)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // With fill = false the name takes only the width it needs but can shrink to leave
                // room for the symbol and age.
                Text(token.name ?: symbol, Modifier.weight(1f, fill = false), color = colors.text, style = LabelTextStyle, maxLines = 1)
                Text(symbol, color = colors.textMuted, style = CaptionTextStyle, maxLines = 1)
                Text(age(token.createdAt), color = colors.textMuted, style = CaptionTextStyle)
            }
            val bonding = token.bondingCurvePercent()
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f).height(4.dp).clip(RoundedCornerShape(2.dp)).background(colors.chip)) {
                    // The fill fraction is the percent over 100, clamped to 0..1: 37.5 fills 0.375
                    // of the track, and anything above 100 fills it completely. Graduated tokens
                    // draw the bar in the warning color.
                    Box(Modifier.fillMaxWidth((bonding / 100.0).coerceIn(0.0, 1.0).toFloat()).height(4.dp).background(if (token.isGraduated) colors.warning else colors.accent))
                }
                // Formatted with no decimals, so 37.5 prints as "38%".
                Text("%.0f%%".format(bonding), color = colors.textSecondary, style = monoText(11f))
            }
            // listOfNotNull drops each stat whose field is null and each flag that is off, so a
            // token with only 120 holders and a website shows "H 120 · Web".
            val stats = listOfNotNull(
                token.holderCount?.let { "H $it" },
                token.numBuys?.let { "B $it" },
                token.volume5m?.let { "V " + PumpToken.formatCompactUsd(it) },
                token.top10HolderPct?.let { "T10 %.0f%%".format(it) },
                "X".takeIf { token.hasTwitter },
                "Web".takeIf { token.hasWebsite },
                "SUS".takeIf { token.isSus },
            )
            // The stats line is left out entirely when nothing is known.
            if (stats.isNotEmpty()) Text(stats.joinToString(" · "), color = colors.textMuted, style = monoText(11f), maxLines = 1)
        }
        // The live market cap in SOL wins; the stored one is used only when the live one is null.
        val mcapSol = token.marketCapSol ?: token.mcapSolStored
        // A direct USD cap wins outright. Otherwise a SOL cap is converted when a price is known:
        // 30 SOL at 150 gives formatCompactUsd(4500.0), while a price of 0 shows "30.0 SOL". With
        // no cap at all the row shows "—".
        val mcap = when {
            token.mcapUsdDirect != null -> PumpToken.formatCompactUsd(token.mcapUsdDirect)
            mcapSol == null -> "—"
            solPrice > 0 -> PumpToken.formatCompactUsd(mcapSol * solPrice)
            else -> "%.1f SOL".format(mcapSol)
        }
        Text("MC $mcap", color = colors.text, style = monoText(12f))
    }
}

/** The time since [createdAt], in its largest whole unit: 45s, 12m, 3h, 2d. */
private fun age(createdAt: Instant): String {
    // A creation time in the future would give a negative span, so it is clamped to 0 and shows
    // "0s".
    val seconds = Duration.between(createdAt, Instant.now()).seconds.coerceAtLeast(0)
    return when {
        seconds < 60 -> "${seconds}s"
        // Each unit truncates: 150 s gives "2m", and 3725 s falls to the next branch and gives
        // "1h".
        seconds < 3600 -> "${seconds / 60}m"
        seconds < 86400 -> "${seconds / 3600}h"
        else -> "${seconds / 86400}d"
    }
}
