package app.wallet.ui3

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.nav.wallet.MainNavigation
import app.theme.AppColors
import app.theme.AppIcons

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
