package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import U.Z_2
import androidx.compose.runtime.currentComposer
import app.wallet.ui2.WalletScreenContent2
import app.wallet.ui2.WalletActions2
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.WalletTab
import app.wallet.ui3.WalletListContent2
import app.wallet.ui3.WalletTopAppBarActions
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LocalAppColors

/**
 * The wallet list (WalletListRoute): the wallets and the groups in two tabs (WalletListContent2). A
 * wallet is selected by tapping it; its menu renames it, copies its address, opens its export
 * ([onExportKey]) and deletes it. Groups are selected by tapping, deleted from their row and
 * created on [onCreateGroup]. The dialogs of these actions are here.
 */
@Composable
fun DeleteDialog(
    onBack: () -> Unit,
    onExportKey: (String) -> Unit,
    onCreateGroup: () -> Unit,
    viewModel: WalletListViewModel? = null,
    modifier: Modifier? = null,
) {
    val model = viewModel ?: hiltViewModel()
    val colors = LocalAppColors.current
    val wallets = model.wallets.collectAsState()
    val groups = model.groups.collectAsState()
    val hasSeedWallets = model.hasFundedWallets.collectAsState()
    // Kept while the group creation is open on top, so the list comes back on the same tab.
    val selectedTab = rememberSaveable { mutableStateOf(WalletTab.WALLETS) }
    // The wallet being renamed (with the name typed, null until one is), deleted or the group being
    // deleted; null while no dialog shows.
    val renaming = remember { mutableStateOf<StoredWallet?>(null) }
    val nameState = remember { mutableStateOf<String?>(null) }
    val deleting = remember { mutableStateOf<StoredWallet?>(null) }
    val deletingGroup = remember { mutableStateOf<WalletGroup?>(null) }
    val addingWallet = remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier ?: Modifier,
        containerColor = colors.background,
        topBar = {
            BackTopBar("Wallets", onBack, colors) {
                WalletTopAppBarActions(selectedTab.value, hasSeedWallets.value, colors) { addingWallet.value = true }
            }
        },
    ) { innerPadding ->
        WalletListContent2(
            model, onExportKey, { deleting.value = it }, colors, onCreateGroup, selectedTab, wallets,
            model.currentBalance.collectAsState(), model.totalPortfolioSol.collectAsState(), renaming, nameState,
            addingWallet, groups, deletingGroup,
        )(innerPadding)
    }

    renaming.value?.let { wallet ->
        AlertDialog(
            onDismissRequest = { renaming.value = null },
            containerColor = colors.surface,
            title = { Text("Rename wallet", color = colors.text) },
            text = {
                OutlinedTextField(
                    value = nameState.value ?: wallet.name,
                    onValueChange = { nameState.value = it },
                    singleLine = true,
                    label = { Text("Name") },
                )
            },
            confirmButton = { WalletScreenContent2(colors, model, wallet, Z_2(nameState), Z_2(renaming), 2)(U.p_2.of(currentComposer), 0) },
            dismissButton = {
                TextButton(onClick = { renaming.value = null }) { Text("Cancel", color = colors.text) }
            },
        )
    }

    deleting.value?.let { wallet ->
        ConfirmDialog(
            "Delete wallet?",
            "${wallet.name} and its private key are removed from this device. Without a backup it can't be restored.",
            { WalletActions2(model, wallet, deleting, 8).invoke() },
            deleting,
            colors,
        )
    }

    deletingGroup.value?.let { group ->
        ConfirmDialog(
            "Delete group?",
            "The group ${group.name} is removed. Its wallets stay.",
            { WalletActions2(model, group, deletingGroup, 9).invoke() },
            deletingGroup,
            colors,
        )
    }

    if (addingWallet.value) {
        AddWalletDialog(model, addingWallet, colors)
    }
}

/** A confirmation whose [onConfirm] clears [shown] itself; dismissing clears it here. */
@Composable
private fun <T> ConfirmDialog(title: String, message: String, onConfirm: () -> Unit, shown: MutableState<T?>, colors: AppColors) {
    AlertDialog(
        onDismissRequest = { shown.value = null },
        containerColor = colors.surface,
        title = { Text(title, color = colors.text) },
        text = { Text(message, color = colors.textSecondary, style = BodyTextStyle) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Delete", color = colors.error) } },
        dismissButton = { TextButton(onClick = { shown.value = null }) { Text("Cancel", color = colors.text) } },
    )
}

/**
 * Adds the next account of a stored recovery phrase (that of the selected wallet, else the first
 * one made from a phrase); the repository's refusal (an account already added) shows in the dialog.
 */
@Composable
private fun AddWalletDialog(model: WalletListViewModel, shown: MutableState<Boolean>, colors: AppColors) {
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = { shown.value = false },
        containerColor = colors.surface,
        title = { Text("Add wallet", color = colors.text) },
        text = {
            Column {
                Text("A new wallet is derived from your recovery phrase.", color = colors.textSecondary, style = BodyTextStyle)
                error.value?.let { Text(it, color = colors.error, style = CaptionTextStyle) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val wallets = model.wallets.value
                val seedId = (wallets.firstOrNull { it.isActive && it.seedPhraseId != null } ?: wallets.firstOrNull { it.seedPhraseId != null })
                    ?.seedPhraseId
                try {
                    if (seedId != null) model.walletManager.importSeedWallet(seedId)
                    shown.value = false
                } catch (e: IllegalStateException) {
                    error.value = e.message
                }
            }) { Text("Add", color = colors.accent) }
        },
        dismissButton = { TextButton(onClick = { shown.value = false }) { Text("Cancel", color = colors.text) } },
    )
}
