package app.wallet.ui3

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.AppColors
import app.theme.AppIcons

@Composable
fun WalletDropdownContent(
    state: MutableState<DepositUiState>,
    colors: AppColors,
    onWalletSelected: (String) -> Unit,
) {
    state.value.wallets.forEach { wallet ->
        // Without an explicit selection the active wallet counts as selected.
        val isSelected =
            wallet.id == (state.value.selectedWalletId ?: state.value.wallets.firstOrNull { it.active }?.id)
        DropdownMenuItem(
            text = { WalletItemContent(isSelected, colors, wallet) },
            onClick = { onWalletSelected(wallet.id) }
        )
    }
}

@Composable
fun WalletTopAppBarActions(
    mode: WalletSections,
    isVisible: Boolean,
    colors: AppColors,
    onBack: () -> Unit
) {
    // Nothing is emitted unless both conditions hold, so the action slot stays empty.
    if (mode == WalletSections.WALLETS && isVisible) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = AppIcons.topBarAction,
                contentDescription = null,
                tint = colors.textPrimary
            )
        }
    }
}
