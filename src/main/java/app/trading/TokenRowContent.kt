/*
 * Fills a lazy list with up to four items. It starts with a SOL price row built from the whole
 * token list and solPrice. It then adds rows for firstToken, secondToken and thirdToken with kinds
 * 0, 1 and 2, skipping each one that is null. All token rows share onTokenClick and the theme.
 */
package app.trading

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import theme.AppColors
import com.sydario.wallet.data.model.MarketToken

/**
 * Content of the token row: the SOL price item, followed by one item for each token that is present.
 */
class TokenRowContent(
    val firstToken: MarketToken?,
    val secondToken: MarketToken?,
    val thirdToken: MarketToken?,
    val tokens: List<MarketToken>,
    val solPrice: Double,
    val theme: AppColors,
    val onTokenClick: (MarketToken) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val tokenClick = onTokenClick
        val solPriceValue = solPrice
        val themeValue = theme
        // The SOL item is always added first, so the list has at least one item even when all
        // three tokens are null.
        scope.item(content = asComposable(composableLambdaInstance(-112039088, true, SolPriceItem(tokens, solPriceValue, themeValue))))
        firstToken?.let {
            scope.item(content = asComposable(composableLambdaInstance(-1919346680, true, TokenItemContent(it, themeValue, tokenClick, 0))))
        }
        secondToken?.let {
            scope.item(content = asComposable(composableLambdaInstance(1667956735, true, TokenItemContent(it, themeValue, tokenClick, 1))))
        }
        thirdToken?.let {
            scope.item(content = asComposable(composableLambdaInstance(-488170688, true, TokenItemContent(it, themeValue, tokenClick, 2))))
        }
    }
}
