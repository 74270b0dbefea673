package app.nav.wallet

import androidx.compose.ui.graphics.vector.ImageVector

/** One tab of the main shell's bottom bar: its icon and the inner graph's route it opens. */
data class NavItem(val tab: NavTab, val icon: ImageVector, val route: String) {
    val label: String get() = tab.label
}
