/*
 * Provides three stateless composable pieces of the wallet screen: dropdown rows for choosing a
 * wallet, a conditional top-bar action, and the bottom navigation items. Selection comes in as
 * values or state, and each choice goes out through a callback (onWalletSelected, onBack,
 * onNavigate).
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.nav.wallet.MainNavigation
import app.theme.AppIcons
import theme.AppColors

@Composable
fun WalletDropdownContent(
    state: MutableState<DepositUiState>,
    colors: AppColors,
    onWalletSelected: (String) -> Unit,
) {
    // Each row works out its own isSelected, so with no selectedWalletId and no active wallet, no
    // row is marked.
    state.value.wallets.forEach { wallet ->
        // Without an explicit selection the active wallet counts as selected.
        val isSelected =
            wallet.id == (state.value.selectedWalletId ?: state.value.wallets.firstOrNull { it.isActive }?.id)
        // A click reports only the wallet id; any state update is left to onWalletSelected.
        DropdownMenuItem(
            text = { WalletItemContent(isSelected, colors, wallet) },
            onClick = { onWalletSelected(wallet.id) }
        )
    }
}

@Composable
fun WalletTopAppBarActions(
    mode: WalletTab,
    isVisible: Boolean,
    colors: AppColors,
    onBack: () -> Unit
) {
    // The action is composed only on the WALLETS tab while isVisible is true; otherwise nothing is
    // emitted.
    if (mode == WalletTab.WALLETS && isVisible) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = AppIcons.topBarAction,
                contentDescription = null,
                tint = colors.textPrimary
            )
        }
    }
}

@Composable
internal fun RowScope.NavigationItems(selectedRoute: String, colors: AppColors, onNavigate: (String) -> Unit) {
    // There is one item per MainNavigation.navItems entry, and an item is selected only when its
    // route equals selectedRoute exactly.
    MainNavigation.navItems.forEach { item ->
        val selected = selectedRoute == item.route
        NavigationBarItem(
            selected = selected,
            onClick = { onNavigate(item.route) },
            icon = { Icon(imageVector = item.icon, contentDescription = item.label) },
            label = { Text(item.label) },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = colors.accent,
                selectedTextColor = colors.accent,
                indicatorColor = colors.surfaceVariant,
                unselectedIconColor = colors.textMuted,
                unselectedTextColor = colors.textMuted
            )
        )
    }
}
