package app.token.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.wallet.ui3.SolBalanceItem
import app.wallet.ui3.WalletTabUiState
import components.WalletHeader
import theme.LocalAppColors

/**
 * The wallet tab's header item (the first item of ui2/WalletListBuilder's mode 2): the selected
 * wallet, its SOL balance, the portfolio total and the four actions (withdraw, deposit, swap, the
 * wallet list), over the tab's state.
 */
class ActionsHeaderContent(
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onFourthAction: () -> Unit,
    private val state: MutableState<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(receiver, state.value as WalletTabUiState) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Content(receiver: LazyItemScope, tab: WalletTabUiState) {
        val colors = LocalAppColors.current
        WalletHeader(
            tab.activeWalletAddress,
            tab.activeWalletName,
            { SolBalanceItem(colors, tab.solBalance, tab.solPriceUsd, tab.usdBalance).Content(receiver) },
            tab.totalValueUsd,
            onFirstAction,
            onSecondAction,
            onThirdAction,
            onFourthAction,
        )
    }
}
