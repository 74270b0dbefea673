package app.trading

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.feed.ui.MarketComposables
import theme.AppColors
import com.sydario.wallet.data.model.MarketToken

/**
 * Item content that shows the SOL price in the token list.
 * The content is a [MarketComposables.MarketTokenRow] composable.
 *
 * @param tokens List of tokens searched for the SOL token
 * @param solPrice The price of SOL in USD
 * @param theme The theme colors to use
 */
class SolPriceItem(
    val tokens: List<MarketToken>,
    val solPrice: Double,
    val theme: AppColors,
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
        // The body is skipped only when the flag bits masked by 17 equal 16 and the composer
        // allows skipping.
        if (flags and 17 != 16 || !composer.skipping) {
            val tokens = tokens
            val theme = theme
            // If no token has this mint, the change is null while the price still shows from
            // solPrice.
            val sol = tokens.firstOrNull { it.mint == "So11111111111111111111111111111111111111112" }
            MarketComposables.MarketTokenRow(
                tokenName = "SOL",
                priceDisplay = "$" + String.format("%.2f", solPrice),
                changePercentage = sol?.change24h,
                changePositiveColor = theme.accent,
                theme = theme
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
