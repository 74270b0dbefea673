/*
 * Holds the trade bar's display pieces in one object. FeeSummary turns a QuoteInfo into a single
 * caption line. SettingChip draws a rounded, clickable chip with a small icon and a label.
 * formatUsd appends " SOL" to a formatted number for the chips. None of them keeps state; callers
 * own the quote and the click handler.
 */
package app.token.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.groupbuy.ui.formatDecimal
import app.theme.Dimens
import app.theme.ThemeColors
import app.token.detail.QuoteInfo
import theme.CaptionTextStyle
import theme.LocalAppColors

/** The token detail's trade bar parts: the quote summary and the setting chips. */
object TokenDetailState {
    /** The quote's amounts in and out. */
    @Composable
    fun FeeSummary(quote: QuoteInfo) {
        // Both amounts go through formatDecimal with no unit and are separated by a middle dot. A
        // default QuoteInfo shows both as zero.
        Text(
            "In ${formatDecimal(quote.amountIn)} · Out ${formatDecimal(quote.amountOut)}",
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            color = LocalAppColors.current.textSecondary,
            style = CaptionTextStyle,
        )
    }

    /** A chip with [icon] and [label] that runs [onClick]. */
    @Composable
    fun SettingChip(label: String, theme: ThemeColors, icon: ImageVector, onClick: () -> Unit) {
        // Clip comes before background and clickable, so the fill and the ripple stay inside the
        // rounded corners. Padding comes last, so it widens the tap area inside the chip.
        Row(
            Modifier.clip(RoundedCornerShape(Dimens.cornerRadius)).background(theme.surfaceVariant).clickable(onClick = onClick)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so the label carries the chip's meaning.
            Icon(icon, null, Modifier.size(12.dp), tint = theme.textSecondary)
            Text(label, color = theme.textPrimary, style = CaptionTextStyle)
        }
    }

    /** A fee in SOL, as the chips show it: 0.001 gives "0.001 SOL". */
    fun formatUsd(value: Double): String = formatDecimal(value) + " SOL"
}
