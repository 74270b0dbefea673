package app.trade.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.ui3.RunIfCoroutine
import app.wallet.ui3.WalletHomeViewModel
import app.wallet.ui2.WalletListBuilder
import lazylist.ListScope
import runtime.MutableValue
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors

/**
 * The wallet tab: the list of ui2/WalletListBuilder's mode 2 (the header with the selected wallet,
 * its SOL balance, the portfolio total and the four actions: withdraw, deposit, swap, wallet list;
 * the PnL stats; the assets; the trigger orders when there are any; the positions; the trades and
 * transactions), under the link to the open orders while there are any. Pulling down refreshes,
 * and so does selecting another wallet. A token opens its detail through [onOpenToken].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletRoute(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit, onFourthAction: () -> Unit, onExportKey: (String) -> Unit, onOpenToken: (String) -> Unit, modifier: Modifier? = null, onOpenOrders: () -> Unit = {}) {
    val viewModel: WalletHomeViewModel = hiltViewModel()
    val colors = LocalAppColors.current
    val state = viewModel.state.collectAsState().value
    // The contents read the state through a MutableState, as the list builder hands it to them.
    val stateHolder = remember { mutableStateOf(state) }
    stateHolder.value = state
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.activeWalletAddress, block = RunIfCoroutine(state.activeWalletAddress.isEmpty(), { viewModel.refresh() }, null) as suspend CoroutineScope.() -> Unit)
    val snackbar = remember { SnackbarHostState() }
    if (viewModel.scannerSnack.collectAsState().value) {
        LaunchedEffect(Unit) {
            snackbar.showSnackbar("Market-cap orders are watched by the app, not placed on Jupiter")
            viewModel.scannerSnack.value = false
        }
    }
    Box((modifier ?: Modifier).fillMaxSize()) {
        PullToRefreshBox(state.isRefreshing, { viewModel.refresh() }) {
            val list = remember(viewModel) {
                WalletListBuilder(viewModel, stateHolder as MutableValue, onFirstAction, onSecondAction, onThirdAction, onFourthAction, { onOpenToken(it as String) })
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // The link to the open orders, while the wallet has any.
                if (state.visibleOrders.isNotEmpty()) {
                    item { TextButton(onOpenOrders, Modifier.padding(horizontal = 8.dp)) { Text("Open orders") } }
                }
                list(ListScope(this))
            }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}
