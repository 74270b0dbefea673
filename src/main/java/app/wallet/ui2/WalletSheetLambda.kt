package app.wallet.ui2

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavController
import app.nav.wallet.NavRouteAction
import app.wallet.ui3.NavigationItems
import theme.AppColors

/**
 * The main shell's bottom bar: a tab for each of MainNavigation.navItems, the one of the current
 * [route] selected. A tap gives haptic feedback and opens the tab's route with the tab options
 * (NavRouteAction type 1: back to the start, state saved and restored, no second copy on top).
 */
class WalletSheetLambda(
    val colors: AppColors,
    val navController: NavController,
    val route: String?,
    val haptic: HapticFeedback
) : (Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content() {
        NavigationBar(containerColor = colors.surface) {
            NavigationItems(route ?: "", colors) { tabRoute ->
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                navController.navigate(tabRoute, NavRouteAction(navController, 1))
            }
        }
    }
}
