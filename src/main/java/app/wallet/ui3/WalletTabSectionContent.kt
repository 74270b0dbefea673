/*
 * Renders one section of the wallet tab's lazy list. Kind 0 shows the asset list with the SOL
 * balance, and any other kind shows trade tabs for holdings and closed positions. Both read the
 * current state from stateHolder and pass item taps to onItemSelect.
 */
package app.wallet.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.trade.ui.AssetListSection
import app.trade.ui.TradeTabs

class WalletTabSectionContent(
    val onItemSelect: (String) -> Unit,
    val stateHolder: MutableState<WalletTabUiState>,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    // The list builder hands this to the lazy list as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(receiver) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content(receiver: LazyItemScope) {
        val state = stateHolder.value
        // The loading flag is shown only while holdings are loading and none are known yet, so a
        // reload keeps the current list on screen.
        if (kind == 0) {
            // solPriceUsd gets the SOL balance's USD value: 2 SOL at 150 gives 300.
            AssetListSection(
                holdings = state.holdings,
                solBalance = state.solBalance,
                solPriceUsd = state.solPriceUsd * state.solBalance,
                isLoadingHoldings = state.isLoadingHoldings && state.holdings.isEmpty(),
                onItemSelect = onItemSelect
            )
        } else {
            // Unlike the asset list, this gets the plain SOL price rather than the balance's
            // value.
            TradeTabs(
                holdings = state.holdings,
                closedPositions = state.closedPositions,
                priceChanges = state.priceChanges,
                costBasis = state.costBasis,
                solPriceUsd = state.solPriceUsd,
                isLoadingHoldings = state.isLoadingHoldings && state.holdings.isEmpty(),
                onItemSelect = onItemSelect
            )
        }
    }
}
