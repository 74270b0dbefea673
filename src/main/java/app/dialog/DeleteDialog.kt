package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import U.Z_2
import androidx.compose.runtime.currentComposer
import app.wallet.ui2.WalletScreenContent2
import app.wallet.ui2.WalletActions2
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.TextFormat
import app.wallet.ui3.WalletGroupAction
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.WalletTab
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.SmallTextStyle

/**
 * The wallet list (WalletListRoute): the wallets and the groups in two tabs. A wallet is selected by
 * tapping it; its menu renames it, copies its address, opens its export ([onExportKey]) and deletes
 * it. Groups are selected by tapping, deleted from their row and created on [onCreateGroup].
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
    val selectedGroupId = model.walletManager.selectedGroupIdState.collectAsState()
    val hasSeedWallets = model.hasFundedWallets.collectAsState()
    // Kept while the group creation is open on top, so the list comes back on the same tab.
    val selectedTab = rememberSaveable { mutableStateOf(WalletTab.WALLETS) }
    // The wallet being renamed, deleted or the group being deleted; null while no dialog shows.
    val renaming = remember { mutableStateOf<StoredWallet?>(null) }
    val nameState = remember { mutableStateOf("") }
    val deleting = remember { mutableStateOf<StoredWallet?>(null) }
    val deletingGroup = remember { mutableStateOf<WalletGroup?>(null) }
    val addingWallet = remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier ?: Modifier,
        containerColor = colors.background,
        topBar = { BackTopBar("Wallets", onBack, colors) },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One tab per WalletTab entry, each weighted 1f so the row splits evenly.
                WalletTab.entries.forEach { tab ->
                    val selected = selectedTab.value == tab
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(SmallCornerRadius))
                            .background(if (selected) colors.accent else colors.card)
                            .clickable { selectedTab.value = tab }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = if (tab == WalletTab.WALLETS) stringResource(2131689923) else stringResource(2131689922),
                            color = if (selected) colors.onAccent else colors.textSecondary,
                            style = LabelTextStyle,
                        )
                    }
                }
            }
            when (selectedTab.value) {
                WalletTab.WALLETS -> LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(wallets.value, key = { it.id }) { wallet ->
                        WalletRow(
                            wallet,
                            // The only remaining wallet can't be deleted.
                            canDelete = wallets.value.size > 1,
                            onSelect = { model.selectWallet(it) },
                            onRename = {
                                nameState.value = wallet.name
                                renaming.value = wallet
                            },
                            onDelete = { deleting.value = wallet },
                            onBackup = { onExportKey(wallet.id) },
                            colors = colors,
                        )
                    }
                    // More wallets come from a stored recovery phrase.
                    if (hasSeedWallets.value) {
                        item {
                            Button(
                                onClick = { addingWallet.value = true },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
                            ) { Text("Add wallet", style = LabelTextStyle) }
                        }
                    }
                }
                WalletTab.PENDING -> LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(groups.value, key = { it.id }) { group ->
                        GroupRow(
                            group,
                            selected = group.id == selectedGroupId.value,
                            // Tapping the selected group again goes back to no group.
                            onDeselect = { model.walletManager.selectedGroupId.value = null },
                            onSelect = { model.selectGroup(it) },
                            onDelete = { deletingGroup.value = group },
                            colors = colors,
                        )
                    }
                    // A group needs at least two wallets.
                    item {
                        OutlinedButton(
                            onClick = onCreateGroup,
                            enabled = wallets.value.size >= 2,
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text("Create group", style = LabelTextStyle, color = colors.text) }
                    }
                }
            }
        }
    }

    renaming.value?.let { wallet ->
        AlertDialog(
            onDismissRequest = { renaming.value = null },
            containerColor = colors.surface,
            title = { Text("Rename wallet", color = colors.text) },
            text = {
                OutlinedTextField(
                    value = nameState.value,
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

/** A wallet: its name, its short address and, for the selected one, the ACTIVE badge; and its menu. */
@Composable
private fun WalletRow(
    wallet: StoredWallet,
    canDelete: Boolean,
    onSelect: (String) -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onBackup: () -> Unit,
    colors: AppColors,
) {
    val clipboard = LocalClipboardManager.current
    val expanded = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(if (wallet.isActive) colors.surfaceVariant else colors.surface)
            .clickable(onClick = WalletActions2(onSelect, wallet, expanded, 2))
            .padding(start = 14.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(wallet.name, color = colors.text, style = LabelTextStyle)
                if (wallet.isActive) ActiveBadge(colors)
            }
            Text(TextFormat.shortenAddress(wallet.publicKey), color = colors.textSecondary, style = CaptionTextStyle)
        }
        Box {
            IconButton(onClick = { expanded.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "${wallet.name} options", tint = colors.textSecondary)
            }
            // The menu items of WalletMenuContent kind 0: rename, copy the address, delete, back up.
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                DropdownMenuItem(text = { Text("Rename") }, onClick = {
                    expanded.value = false
                    onRename()
                })
                DropdownMenuItem(text = { Text("Copy address") }, onClick = {
                    clipboard.setText(AnnotatedString(wallet.publicKey))
                    expanded.value = false
                })
                if (canDelete) {
                    DropdownMenuItem(text = { Text("Delete", color = colors.error) }, onClick = {
                        expanded.value = false
                        onDelete()
                    })
                }
                HorizontalDivider(color = colors.border)
                DropdownMenuItem(text = { Text("Back up") }, onClick = {
                    expanded.value = false
                    onBackup()
                })
            }
        }
    }
}

/** A group: its name, the ACTIVE badge when it is the selected one, its wallet count and delete. */
@Composable
private fun GroupRow(
    group: WalletGroup,
    selected: Boolean,
    onDeselect: () -> Unit,
    onSelect: (String) -> Unit,
    onDelete: () -> Unit,
    colors: AppColors,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(if (selected) colors.surfaceVariant else colors.surface)
            .clickable(onClick = { WalletGroupAction(selected, onDeselect, onSelect, group).invoke() })
            .padding(start = 14.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(group.name, color = colors.text, style = LabelTextStyle)
                if (selected) ActiveBadge(colors)
            }
            Text("${group.walletIds.size} wallets", color = colors.textSecondary, style = CaptionTextStyle)
        }
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.Delete, contentDescription = "Delete ${group.name}", tint = colors.textSecondary, modifier = Modifier.size(20.dp))
        }
    }
}

@Composable
private fun ActiveBadge(colors: AppColors) {
    Text(
        "ACTIVE",
        color = colors.onAccent,
        style = SmallTextStyle,
        modifier = Modifier
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(colors.accent)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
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
