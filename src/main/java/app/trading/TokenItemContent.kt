/*
 * Renders one market list row for a token in one of three layouts chosen by kind: 0 shows the
 * symbol and its 24h change text, 1 shows the symbol and its organic score out of 100, and any
 * other value shows the symbol, a formatted amount and a text from a string resource. Each branch
 * takes its title from a fixed string resource and remembers a click callback bound to the token.
 * It then passes these to MarketComposables.MarketTokenRow together with the token's 24h change.
 * Kind 0 colors a positive change with theme.highlight; the other kinds use theme.accent.
 */
package app.trading

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.feed.ui.MarketComposables
import theme.AppColors
import com.sydario.wallet.data.model.MarketToken

/**
 * Item content that displays a single token in the market view.
 *
 * @param token The token data.
 * @param theme The color theme for the composable.
 * @param onClick The click event handler.
 * @param kind Selects which of the three item layouts is shown.
 */
class TokenItemContent(
    val token: MarketToken,
    val theme: AppColors,
    val onClick: (MarketToken) -> Unit,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is; the body checks the flags itself.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { Content(scope, flags) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    fun Content(scope: LazyItemScope, flags: Int) {
        val composer = currentComposer
        when (kind) {
            // The row is rebuilt unless flags and 17 equal 16 while the composer is skipping; in
            // that case skipToGroupEnd reuses the previous output. Every branch repeats this same
            // check.
            0 -> if (flags and 17 != 16 || !composer.skipping) {
                // The title comes only from a string resource, so token data appears only in
                // priceDisplay and changePercentage.
                val title = stringResource(2131689638)
                val token = token
                // Joins the symbol and the change text with one space, so a symbol ABC whose
                // formatChange24h is "+3.2%" shows as "ABC +3.2%".
                val value = token.symbol + " " + token.formatChange24h
                composer.startReplaceableGroup(1387660757)
                val onClick = onClick
                // The click lambda is rebuilt only when onClick changes or token is a different
                // instance. Otherwise the remembered lambda is reused, so MarketTokenRow gets the
                // same callback across recompositions.
                val changed = composer.changed(onClick) or composer.changedInstance(token)
                var p = composer.rememberedValue()
                if (changed || p == Composer.Empty) {
                    p = { onClick(token) }
                    composer.updateRememberedValue(p)
                }
                composer.endReplaceableGroup()
                MarketComposables.MarketTokenRow(
                    tokenName = title,
                    priceDisplay = value,
                    changePercentage = token.change24h,
                    changePositiveColor = theme.highlight,
                    theme = theme,
                    onClick = p as () -> Unit
                )
            } else {
                composer.skipToGroupEnd()
            }
            1 -> if (flags and 17 != 16 || !composer.skipping) {
                val title = stringResource(2131689633)
                val token = token
                // A fractional score is truncated toward zero: 87.9 shows as "ABC 87/100", and a
                // missing score as "ABC --/100".
                val value = token.symbol + " " + (token.organicScore?.toInt()?.toString() ?: "--") + "/100"
                composer.startReplaceableGroup(1387677397)
                val onClick = onClick
                val changed = composer.changed(onClick) or composer.changedInstance(token)
                var p = composer.rememberedValue()
                if (changed || p == Composer.Empty) {
                    p = { onClick(token) }
                    composer.updateRememberedValue(p)
                }
                composer.endReplaceableGroup()
                MarketComposables.MarketTokenRow(
                    tokenName = title,
                    priceDisplay = value,
                    changePercentage = token.change24h,
                    changePositiveColor = theme.accent,
                    theme = theme,
                    onClick = p as () -> Unit
                )
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (flags and 17 != 16 || !composer.skipping) {
                val title = stringResource(2131689637)
                val token = token
                // A null formattedAmount shows as "--", so the text becomes "ABC -- " followed by
                // the second resource string; the amount's format itself comes from MarketToken.
                val value = token.symbol + " " + (token.formattedAmount() ?: "--") + " " + stringResource(2131689630)
                composer.startReplaceableGroup(1387695253)
                val onClick = onClick
                // Uses the same rule as the other kinds: a new onClick or a different token
                // instance replaces the remembered callback under this branch's own group key.
                val changed = composer.changed(onClick) or composer.changedInstance(token)
                var p2 = composer.rememberedValue()
                if (changed || p2 == Composer.Empty) {
                    p2 = { onClick(token) }
                    composer.updateRememberedValue(p2)
                }
                composer.endReplaceableGroup()
                MarketComposables.MarketTokenRow(
                    tokenName = title,
                    priceDisplay = value,
                    changePercentage = token.change24h,
                    changePositiveColor = theme.accent,
                    theme = theme,
                    onClick = p2 as () -> Unit
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
