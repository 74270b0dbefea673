/*
 * Two stateless tabs of the wallet list, each a padded LazyColumn with 8 dp between rows.
 * WalletsTabContent shows an optional USD estimate, one row per stored wallet and, when any wallet
 * has a recovery phrase, an add button. PendingTabContent shows one row per group and ends with a
 * create button. Neither tab changes data itself: selection, renaming, backup, deletion and
 * creation go out through the callbacks, and the caller supplies the selected group and whether
 * creating is allowed.
 */
package app.wallet.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.wallet.components.ActiveBadge
import app.wallet.ui3.ColorKeys
import app.wallet.ui3.WalletGroupAction
import app.wallet.ui3.WalletItem
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import theme.AppColors
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.SmallCornerRadius

/**
 * The wallet list's Wallets tab: the selected wallet's [balance] in USD at [solPriceUsd] (shown
 * once the price is known, as the wallet tab shows it), a row per wallet (WalletItem; the selected
 * one shows [balance]) and, when a wallet was made from a recovery phrase, Add wallet
 * ([onAddWallet] opens its dialog).
 */
@Composable
fun WalletsTabContent(
    wallets: List<StoredWallet>,
    balance: Double,
    solPriceUsd: Double,
    onSelect: (String) -> Unit,
    onBackup: (String) -> Unit,
    onRename: (StoredWallet) -> Unit,
    onAddWallet: (Boolean) -> Unit,
    onDelete: (StoredWallet) -> Unit,
    colors: AppColors,
) {
    // The whole tab scrolls as one list, so the estimate row and the add button scroll together
    // with the wallet rows.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The row is skipped while the price is 0 or below, so an unknown price shows nothing
        // rather than "$0.00". For example, a balance of 2.5 at 140.0 gives "≈ $350.00".
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (solPriceUsd > 0) item { Text("≈ $" + String.format("%.2f", balance * solPriceUsd), color = colors.textSecondary, style = CaptionTextStyle) }
        // Rows are keyed by wallet id, so each row's state follows its wallet when the list
        // changes. LazyColumn requires the keys to be unique, so two wallets with the same id
        // would fail.
        items(wallets.size, key = { wallets[it].id }) { index ->
            WalletItem(wallets, balance, { onSelect(it.id) }, onRename, onDelete, { onBackup(it.id) }, wallets, colors).Item(this, index)
        }
        // The button shows if at least one wallet has a non-null seedPhraseId, and is absent when
        // the list is empty. From here onAddWallet always receives true.
        if (wallets.any { it.seedPhraseId != null }) {
            item {
                // The button takes the accent container and content colours so it stands apart
                // from the wallet rows.
                Button(
                    onClick = { onAddWallet(true) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
                ) { c0.b_2.content3<RowScope>(ColorKeys.accentKey)(this, currentComposer, 0) }
            }
        }
    }
}

/**
 * The wallet list's Groups tab: a row per group (a tap selects it through [onSelect], or deselects
 * the selected one through [onDeselect]; [onDelete] asks to delete it) and Create group
 * ([onCreate]), enabled with at least two wallets ([canCreate]).
 */
@Composable
fun PendingTabContent(
    groups: List<WalletGroup>,
    selectedGroupId: String?,
    onSelect: (String) -> Unit,
    onDeselect: () -> Unit,
    onDelete: (WalletGroup) -> Unit,
    onCreate: () -> Unit,
    canCreate: Boolean,
    colors: AppColors,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys are group ids, which must be unique, just as the wallet ids must be above.
        items(groups, key = { it.id }) { group ->
            val selected = group.id == selectedGroupId
            // The selected group is the one whose id equals selectedGroupId, and it gets
            // surfaceVariant. With a null selectedGroupId, every row uses surface.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(SmallCornerRadius))
                    .background(if (selected) colors.surfaceVariant else colors.surface)
                    .clickable(onClick = { WalletGroupAction(selected, onDeselect, onSelect, group).invoke() })
                    .padding(start = 14.dp, top = 6.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the text column all the width left after the delete button,
                // which keeps the button at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(group.name, color = colors.text, style = LabelTextStyle)
                        if (selected) ActiveBadge(colors)
                    }
                    // The count is the size of the group's walletIds list.
                    Text("${group.walletIds.size} wallets", color = colors.textSecondary, style = CaptionTextStyle)
                }
                // Delete only hands the group to onDelete; the row stays until the caller's list
                // no longer holds it.
                IconButton(onClick = { onDelete(group) }) {
                    // The group name in the description lets a screen reader tell apart the delete
                    // buttons of different rows.
                    Icon(Icons.Filled.Delete, contentDescription = "Delete ${group.name}", tint = colors.textSecondary, modifier = Modifier.size(20.dp))
                }
            }
        }
        // Create is the last item and is enabled only by canCreate; this tab does not count
        // wallets itself.
        item {
            OutlinedButton(
                onClick = onCreate,
                enabled = canCreate,
                modifier = Modifier.fillMaxWidth(),
                content = app.wallet.ui3.ButtonContents.AddGroupOutlinedButton,
            )
        }
    }
}
