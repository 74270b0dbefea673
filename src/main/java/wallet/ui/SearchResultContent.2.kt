package wallet.ui

import actions.CallbackInvoker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.sydario.wallet.ui.screen.search.RecentSearch
import formatting.formatAmount
import home.TokenHolding
import rows.RecentSearchRow
import theme.CardCornerRadius
import theme.WalletColors
import theme.captionTextStyle
import theme.numberTextStyle
import theme.primaryTextStyle
import widgets.TokenLogo

/**
 * Kind 1 of [SearchResultContent], a token holding's row: moved out of SearchResultContent.kt,
 * which is in the build with kind 0 (the search tab's recent searches) and kind 2 (the feed's
 * events), while the names it needs (home.TokenHolding with amount, formatting.formatAmount,
 * CallbackInvoker's kind 12, the theme's CardCornerRadius and text styles) are not written and no
 * list constructs this kind (the wallet tab's assets are app.trade.ui.AssetListSection's rows over
 * app.trade.model.TokenHolding). To bring it back, move the branch into SearchResultContent again.
 */
class SearchResultContent(
    private val items: List<*>,
    private val onClick: Function1<*, *>,
    private val styles: WalletColors,
    private val kind: Int,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            1 -> {
                val item = items[index] as TokenHolding
                // Clip comes before clickable so the ripple stays inside the rounded corners.
                // Padding is added after, so it is part of the touch area.
                val shape = Modifier.fillMaxWidth().clip(RoundedCornerShape(CardCornerRadius))
                val onRowClick = remember(onClick, item) { CallbackInvoker(onClick, 12, item) }
                Row(
                    modifier = shape.clickable(onClick = onRowClick).padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val logo = item.logoUri
                    // An empty logo URI is passed as null.
                    TokenLogo(if (logo.isEmpty()) null else logo, item.symbol, 32.dp, null)
                    // Takes the remaining width, pushing the amount column to the end.
                    Column(modifier = Modifier.weight(1f, true)) {
                        Text(item.symbol, color = styles.textPrimary, style = primaryTextStyle(14f))
                        Text(item.name, color = styles.textSecondary, maxLines = 1, style = captionTextStyle)
                    }
                    val amount = item.amount
                    // A zero or negative amount hides the whole amount column.
                    if (amount > 0.0) {
                        Column(horizontalAlignment = Alignment.End) {
                            Text(formatAmount(amount), color = styles.textPrimary, style = numberTextStyle(13f))
                            val price = item.priceUsd
                            // The USD value is shown only when a price is known
                            if (price > 0.0) {
                                // Example: amount 2.5 at price 1.2 gives "$3.00". Uses the default
                                // locale, so the decimal mark may be a comma.
                                Text(
                                    "\$" + String.format("%.2f", amount * price),
                                    color = styles.textSecondary,
                                    style = numberTextStyle(11f),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
