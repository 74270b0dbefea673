package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.trade.ui.OrderRow
import app.wallet.TriggerOrderManager
import app.wallet.WalletRepository
import app.wallet.ui2.LoadWalletAction
import app.wallet.ui3.BackTopBar
import theme.BodyTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import U.Z_2

/** Screens of the inner graph that ScreenComposable calls under this name. */
object ExportDialog {
    /** Shows or hides a dialog or a panel: its state (ResetStateTask kinds 8, 16 and 25). */
    @JvmStatic
    fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setPanelVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    /**
     * The open orders (OpenOrdersRoute): the selected wallet's active trigger orders, each with a
     * Cancel button, and its past ones, as Jupiter lists them; synced when the screen opens.
     */
    @Composable
    fun showExport(walletRepository: WalletRepository, triggerOrderManager: TriggerOrderManager, onBack: () -> Unit) {
        val colors = LocalAppColors.current
        val active = triggerOrderManager.activeOrders.collectAsState().value
        val past = triggerOrderManager.pastOrders.collectAsState().value
        val syncing = triggerOrderManager.isSyncing.collectAsState().value
        val wallet = walletRepository.getSelectedWallet()
        val scope = rememberCoroutineScope()
        val cancelling = remember { Z_2(mutableStateOf<String?>(null)) }
        LaunchedEffect(wallet?.id) {
            wallet?.let { walletRepository.getWalletKey(it.id) }?.let { triggerOrderManager.syncOrders(it, wallet.publicKey) }
        }
        Scaffold(containerColor = colors.background, topBar = { BackTopBar("Open orders", onBack, colors) }) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text("Active", color = colors.textSecondary, style = LabelTextStyle)
                if (active.isEmpty()) Text(if (syncing) "Loading orders…" else "No open orders", color = colors.textMuted, style = BodyTextStyle)
                for (order in active) {
                    OrderRow(order, cancelling.value == order.orderKey, { LoadWalletAction(wallet, walletRepository, it, scope, cancelling, triggerOrderManager).invoke() })
                }
                if (past.isNotEmpty()) Text("Past", color = colors.textSecondary, style = LabelTextStyle)
                for (order in past) OrderRow(order, false, null)
            }
        }
    }
}
