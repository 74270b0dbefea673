package app.wallet.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.nav.wallet.MainNavigation
import theme.AppColors

// The main shell's bottom bar items (moved here from ScreenSectionContent.kt, whose other
// composables belong to the deposit flow).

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
                selectedIconColor = colors.accent,
                selectedTextColor = colors.accent,
                indicatorColor = colors.surfaceVariant,
                unselectedIconColor = colors.textMuted,
                unselectedTextColor = colors.textMuted
            )
        )
    }
}
