package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.ui.screen.search.RecentSearch
import model.TokenHighlight
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.WalletColors
import theme.monoText
import widgets.TokenLogo

/**
 * A search result: logo, symbol (in its highlight's colour, with a verified mark) and name, price,
 * market cap and 24h change. A tap runs [onClick].
 */
@Composable
fun MarketTokenRow(token: MarketToken, highlight: TokenHighlight?, onClick: () -> Unit, colors: WalletColors) {
    val mark = when (highlight) {
        TokenHighlight.GOLD -> colors.warning
        TokenHighlight.GREEN -> colors.accent
        TokenHighlight.WHITE -> colors.textPrimary
        null -> null
    }
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TokenLogo(token.logoUri.ifEmpty { null }, token.symbol, 36.dp, null)
        Column(Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(token.symbol, color = mark ?: colors.textPrimary, style = LabelTextStyle, maxLines = 1)
                if (mark != null) Icon(Icons.Filled.Verified, "Verified", Modifier.size(14.dp), tint = mark)
            }
            Text(token.name, color = colors.textSecondary, style = CaptionTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(token.formatPrice, color = colors.textPrimary, style = monoText(13f))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("MC " + MarketToken.formatCompactUsd(token.mcap), color = colors.textMuted, style = CaptionTextStyle)
                Text(token.formatChange24h, color = if (token.isChangePositive) colors.accent else colors.error, style = monoText(11f))
            }
        }
    }
}

/** A recent search: logo, symbol and name. A tap runs [onClick]. */
@Composable
fun RecentSearchRow(item: RecentSearch, onClick: () -> Unit, colors: WalletColors) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TokenLogo(item.logoUri.ifEmpty { null }, item.symbol, 32.dp, null)
        Column {
            Text(item.symbol, color = colors.textPrimary, style = LabelTextStyle)
            Text(item.name, color = colors.textSecondary, style = CaptionTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
