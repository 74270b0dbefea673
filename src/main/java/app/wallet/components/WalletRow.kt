/*
 * Draws one wallet of the wallet list as a tappable row with an overflow menu, plus the ACTIVE
 * badge that is also used elsewhere. walletRow keeps two local flags: whether its menu is open and
 * whether its address was just copied. WalletMenuContent builds the menu body from the callbacks
 * and both flag states. A LaunchedEffect keyed on the copied flag runs ResetFlagCoroutine whenever
 * that flag changes.
 */
package app.wallet.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.wallet.ui3.ResetFlagCoroutine
import app.wallet.ui3.TextFormat
import app.wallet.ui3.WalletMenuContent
import com.sydario.wallet.data.model.StoredWallet
import theme.AppColors
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.SmallCornerRadius
import theme.SmallTextStyle

/**
 * A wallet of the list: its name, the ACTIVE badge and the balance ([balance], the active one's
 * only) of the selected one, its short address (or "Copied" once its menu copied it), and its menu
 * (WalletMenuContent): rename, copy the address, back up and, with [canDelete], delete.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun walletRow(
    wallet: StoredWallet,
    balance: Double?,
    onSelect: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onBackup: () -> Unit,
    canDelete: Boolean,
    style: AppColors,
) {
    val clipboard = LocalClipboardManager.current
    val haptic = LocalHapticFeedback.current
    // The menu's open state is local to each row, so rows open and close their menus
    // independently.
    val expanded = remember { mutableStateOf(false) }
    val copied = remember { mutableStateOf(false) }
    // Keyed on the flag's value, the effect is cancelled and relaunched each time copied flips;
    // ResetFlagCoroutine receives the state object itself, not its value.
    LaunchedEffect(copied.value) { ResetFlagCoroutine(copied)() }
    // The active wallet gets the variant surface; the row has no end padding because the menu
    // button at the end brings its own touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SmallCornerRadius))
            .background(if (wallet.isActive) style.surfaceVariant else style.surface)
            .clickable(onClick = onSelect)
            .padding(start = 14.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(wallet.name, color = style.text, style = LabelTextStyle)
                if (wallet.isActive) ActiveBadge(style)
            }
            // While copied is set, the address line reads Copied in place of the shortened key.
            Text(if (copied.value) "Copied" else TextFormat.shortenAddress(wallet.publicKey), color = style.textSecondary, style = CaptionTextStyle)
            // A balance line appears only when one is passed, so the caller decides which rows
            // show it.
            if (balance != null) Text(TextFormat.formatAmount(balance) + " SOL", color = style.textMuted, style = CaptionTextStyle)
        }
        Box {
            IconButton(onClick = { expanded.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "${wallet.name} options", tint = style.textSecondary)
            }
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                content = WalletMenuContent(onEdit, clipboard, wallet, haptic, onBackup, canDelete, style, onDelete, expanded, copied)
                    as @Composable ColumnScope.() -> Unit,
            )
        }
    }
}

/** The badge of the selected wallet or group. */
@Composable
fun ActiveBadge(colors: AppColors) {
    // Accent pill with on-accent text, clipped before the fill so its corners are rounded.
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
