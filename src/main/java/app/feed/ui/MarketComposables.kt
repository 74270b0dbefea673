/*
 * Provides stateless pieces for the home tab's market lists: a summary row, a scrolling row of
 * list chips, and a token row with a favourite star. None of them holds state of its own. The
 * caller passes in the selected list, whether each token is a favourite, the colours and the
 * callbacks, and each tap is reported back through a callback, so the caller decides what changes.
 */
package app.feed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.wallet.MarketTab
import com.sydario.wallet.data.model.MarketToken
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.monoText

/** The rows and chips of the home tab's market lists. */
object MarketComposables {
    /**
     * A summary row: a label, a value and the 24h change, which takes [changePositiveColor] when
     * it is not negative and the error colour otherwise; no change shows no percentage.
     */
    @Composable
    fun MarketTokenRow(
        tokenName: String,
        priceDisplay: String,
        changePercentage: Double?,
        changePositiveColor: Color,
        theme: AppColors,
        onClick: (() -> Unit)? = null,
    ) {
        // The click modifier is added only when onClick is given, so a row without a handler does
        // not react to taps.
        Row(
            Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(tokenName, Modifier.weight(1f), color = theme.textSecondary, style = CaptionTextStyle)
            Text(priceDisplay, color = theme.text, style = monoText(13f))
            if (changePercentage != null) {
                // A change of 2.34 gives "+2.3%" in the positive colour and -1.26 gives "-1.3%" in
                // the error colour; zero gives "+0.0%" and counts as positive.
                Text(
                    (if (changePercentage >= 0) "+" else "") + "%.1f".format(changePercentage) + "%",
                    Modifier.width(64.dp),
                    color = if (changePercentage >= 0) changePositiveColor else theme.error,
                    style = monoText(13f),
                    textAlign = TextAlign.End,
                )
            }
        }
    }

    /** The market lists as chips, [selected] marked; a tap gives its list to [onSelect]. */
    @Composable
    fun MarketFilterRow(selected: MarketTab, onSelect: (MarketTab) -> Unit, colors: AppColors) {
        // Horizontal scrolling keeps chips beyond the screen width reachable.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // There is one chip per MarketTab entry in declaration order, and a chip is marked
            // when its tab equals selected.
            for (tab in MarketTab.entries) {
                FilterChip(
                    selected = tab == selected,
                    onClick = { onSelect(tab) },
                    label = { Text(tab.label, style = LabelTextStyle) },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = colors.surface,
                        labelColor = colors.textSecondary,
                        selectedContainerColor = colors.accent,
                        selectedLabelColor = colors.onAccent,
                    ),
                )
            }
        }
    }

    /**
     * A token of a list: its rank, symbol and name, price and 24h change, and a star that is
     * filled while it is a favourite. A tap on the row opens the token; on the star, toggles it.
     */
    @Composable
    fun TokenRow(token: MarketToken, isFavourite: Boolean, onToggleFavourite: () -> Unit, onOpen: () -> Unit, colors: AppColors) {
        // A tap anywhere on the row opens the token, except on the star, whose own button takes
        // the tap.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(start = 16.dp, top = 6.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A missing rank leaves an empty 28dp column, so the symbols stay aligned with ranked
            // rows.
            Text(token.rank?.toString() ?: "", Modifier.width(28.dp), color = colors.textMuted, style = CaptionTextStyle)
            Column(Modifier.weight(1f)) {
                Text(token.symbol, color = colors.text, style = LabelTextStyle)
                Text(token.name, color = colors.textMuted, style = CaptionTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(token.formatPrice, color = colors.text, style = BodyTextStyle)
                // The colour follows isChangePositive, while the text comes already formatted from
                // the token.
                Text(token.formatChange24h, color = if (token.isChangePositive) colors.accent else colors.error, style = monoText(12f))
            }
            IconButton(onClick = onToggleFavourite) {
                Icon(
                    if (isFavourite) Icons.Filled.Star else Icons.Filled.StarBorder,
                    contentDescription = if (isFavourite) "Remove ${token.symbol} from favourites" else "Add ${token.symbol} to favourites",
                    tint = if (isFavourite) colors.warning else colors.textMuted,
                )
            }
        }
    }
}
