package app.trade.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.ui3.WalletHomeViewModel
import components.WalletHeader

/**
 * The wallet tab: the header with the selected wallet, its SOL balance and the four actions
 * (withdraw, deposit, swap, wallet list). The holdings, PnL, trades and trigger-order sections
 * (ui2/WalletListBuilder mode 2) are left out until their repositories are built; they are where
 * [onOpenToken] and [onExportKey] are used.
 */
@Composable
fun WalletRoute(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit, onFourthAction: () -> Unit, onExportKey: (String) -> Unit, onOpenToken: (String) -> Unit, modifier: Modifier? = null) {
    val viewModel: WalletHomeViewModel = hiltViewModel()
    val state = viewModel.state.collectAsState().value
    LazyColumn(modifier ?: Modifier) {
        item {
            WalletHeader(
                state.activeWalletAddress,
                state.activeWalletName,
                state.solBalance,
                state.usdBalance,
                state.isLoadingHoldings && state.holdings.isEmpty(),
                onFirstAction,
                onSecondAction,
                onThirdAction,
                onFourthAction,
            )
        }
    }
}
