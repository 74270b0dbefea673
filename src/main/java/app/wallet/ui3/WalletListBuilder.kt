/*
 * Fills a LazyListScope with the wallet list. A header item built by BalanceItemContent from the
 * total value, total change, format and onSelect comes first, then one row for each element of
 * items, drawn by WalletItemRenderer with the same format and callback.
 */
package app.wallet.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import wallet.ui.DismissCallback
import wallet.ui.ListItemAccessor

class WalletListBuilder(
    private val items: List<Any?>,
    private val totalValue: Double,
    private val totalChange: Double,
    private val format: SendAmount,
    private val onSelect: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val format = this.format
        val onSelect = this.onSelect
        val header = BalanceItemContent(this.totalValue, this.totalChange, format, onSelect)
        scope.item(content = composableLambdaInstance(-923611884, true, header))
        val keyOf = DismissCallback(18)
        val tabItems = items
        val count = tabItems.size
        val key = A.k0_2(keyOf, 23, tabItems)
        val contentType = ListItemAccessor(tabItems, 15)
        // count, keys and content types all read the same list, so they stay in step; an empty
        // list leaves only the header.
        scope.items(
            count, key, contentType,
            composableLambdaInstance(-632812321, true, WalletItemRenderer(tabItems, format, onSelect, 1))
        )
    }
}
