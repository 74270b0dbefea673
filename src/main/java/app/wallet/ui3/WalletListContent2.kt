/*
 * Draws the wallet list screen: a row of tab buttons on top, then the content of the selected tab
 * below it. The chosen tab lives in selectedTab, so a tap on a button swaps the content on the
 * next recomposition. The wallets tab reads the wallet list and both balances, and routes
 * selection, dismissal, refresh and a pending pick back through the callbacks and states it was
 * built with. The pending tab shows the groups and edits the group selection held by the view
 * model's wallet manager.
 */
package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import theme.AppColors
import theme.SmallCornerRadius
import theme.semiBoldText
import app.wallet.tabs.PendingTabContent
import app.wallet.tabs.WalletsTabContent

/**
 * Holds no state of its own; each value it shows or changes is passed in as a State, a
 * MutableState or a callback.
 */
class WalletListContent2(
    private val viewModel: WalletListViewModel,
    private val onSelect: (walletId: String) -> Unit,
    private val onDismiss: (StoredWallet) -> Unit,
    private val colors: AppColors,
    private val onAdd: () -> Unit,
    private val selectedTab: MutableState<WalletTab>,
    private val walletList: State<List<StoredWallet>>,
    private val totalBalance: State<Double>,
    private val fiatBalance: State<Double>,
    private val pendingWallet: MutableState<StoredWallet?>,
    private val selectedAmount: MutableState<String?>,
    private val isRefreshing: MutableState<Boolean>,
    private val transactions: State<List<WalletGroup>>,
    private val pinState: MutableState<WalletGroup?>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Draws one equal-width button per WalletTab entry, filled with the accent colour
                // only while it is the selected tab; a click just stores that tab in selectedTab.
                WalletTab.entries.forEach { tab ->
                    val selected = selectedTab.value == tab
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(SmallCornerRadius))
                            .background(if (selected) colors.accent else colors.card)
                            .clickable { selectedTab.value = tab }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Tab label string resources
                        Text(
                            text = if (tab == WalletTab.WALLETS) stringResource(2131689923) else stringResource(2131689922),
                            color = if (selected) colors.onAccent else colors.textSecondary,
                            style = semiBoldText(13f)
                        )
                    }
                }
            }

            when (selectedTab.value) {
                WalletTab.WALLETS -> {
                    // Refresh toggles are written straight into isRefreshing, and the view model's
                    // selectWallet and onSelect are passed as two distinct callbacks.
                    WalletsTabContent(
                        walletList.value,
                        totalBalance.value,
                        fiatBalance.value,
                        { viewModel.selectWallet(it) },
                        onSelect,
                        { wallet ->
                            pendingWallet.value = wallet
                            // Choosing a pending wallet clears any amount picked earlier, so a new
                            // choice never starts with the previous wallet's amount.
                            selectedAmount.value = null
                        },
                        { isRefreshing.value = it },
                        onDismiss,
                        colors
                    )
                }
                WalletTab.PENDING -> {
                    // The second-to-last argument is true only when there are two or more wallets;
                    // the current group is read from the wallet manager's state, and clearing sets
                    // its selectedGroupId to null.
                    PendingTabContent(
                        transactions.value,
                        viewModel.walletManager.selectedGroupIdState.collectAsState().value,
                        { viewModel.selectGroup(it) },
                        { viewModel.walletManager.selectedGroupId.value = null },
                        { pinState.value = it },
                        onAdd,
                        walletList.value.size >= 2,
                        colors
                    )
                }
            }
        }
    }
}
