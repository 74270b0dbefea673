package app.trench

import androidx.compose.foundation.lazy.LazyListScope
import wallet.ui.DismissCallback
import wallet.ui.ListItemAccessor
import theme.AppColors
import app.trade.model.PumpToken

class TokenListContent(
    val tokens: List<PumpToken>,
    val price: Double,
    val onTokenClick: (PumpToken) -> Unit,
    val colors: AppColors
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        // Keys and content types are derived per index from the same token list. The footer is
        // added after the tokens, even when the list is empty.
        val keySelector = DismissCallback(9)
        val tokens = this.tokens
        val size = tokens.size
        val key = { index: Int -> keySelector.invoke(tokens[index])!! }
        val contentType = ListItemAccessor(tokens, 6)
        val itemContent = TokenListItem(tokens, price, onTokenClick, colors)
        scope.items(size, key, contentType, unchecked(c0.b_2(true, -632812321, itemContent)))
        scope.item(content = unchecked(Defaults.settings))
    }
}

// The compiler's composable-lambda objects (c0.b_2), which the list calls as the composable
// lambdas they stand for (Kotlin's checked cast to one of their arities rejects them).
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T
