package app.wallet.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

/**
 * The RowScope receiver is required because NavigationBarItem is a RowScope extension.
 */
@Composable
internal fun RowScope.NavigationItems(selectedRoute: String, colors: AppColors, onNavigate: (String) -> Unit) {
    MainNavigation.navItems.forEach { item ->
        val selected = selectedRoute == item.route
        NavigationBarItem(
            selected = selected,
            onClick = { onNavigate(item.route) },
            icon = { Icon(imageVector = item.icon, contentDescription = item.label) },
            label = { Text(item.label) },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = colors.accentGreen,
                selectedTextColor = colors.accentGreen,
                indicatorColor = colors.bg2,
                unselectedIconColor = colors.textMuted,
                unselectedTextColor = colors.textMuted
            )
        )
    }
}
