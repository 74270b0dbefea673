/*
 * The body runs inside composer.content and picks one of three layouts by checking the flags in a
 * fixed order. The loading text wins over everything. An empty list gets the centred icon and
 * message. Any other list is handed whole to TokenListContent, which builds the rows from the same
 * tokens, solPrice, click callback and colors.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SydarioColors
import app.trade.model.PumpToken
import app.trench.TokenListContent
import theme.BodyTextStyle

/**
 * One page of the trenchscope pager: "Loading…" while [loading], else the tokens' rows
 * ([TokenListContent]) or, with none, the page's empty state ([emptyIcon] over the text
 * [emptyText]). Prices are in USD at [solPrice] per SOL.
 */
@Suppress("UNUSED_PARAMETER")
fun TokenListPage(
    tokens: List<PumpToken>,
    loading: Boolean,
    emptyText: Int,
    emptyIcon: ImageVector,
    solPrice: Double,
    onTokenClick: (PumpToken) -> Unit,
    colors: SydarioColors,
    composer: U.p_2,
    changed: Int,
) = composer.content {
    // Loading is tested before emptiness, so tokens passed while loading is true are not drawn
    // until loading turns false.
    when {
        loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Loading…", color = colors.textMuted, style = BodyTextStyle)
        }
        // emptyText is a string resource id, resolved by stringResource below. spacedBy with
        // CenterVertically keeps the icon and text 12.dp apart and centres the pair as one group.
        tokens.isEmpty() -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The null content description leaves the icon out of accessibility text. The message
            // beneath says what the page means.
            Icon(emptyIcon, null, Modifier.size(40.dp), tint = colors.textMuted)
            Text(stringResource(emptyText), color = colors.textMuted, style = BodyTextStyle)
        }
        else -> LazyColumn(Modifier.fillMaxSize(), content = TokenListContent(tokens, solPrice, onTokenClick, colors))
    }
}
