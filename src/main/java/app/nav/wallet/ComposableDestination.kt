/*
 * Turns an integer route id into the Compose content of one navigation destination, so one class
 * can serve as the content lambda for many destinations. invoke wraps Content in a composable
 * lambda and runs it with the composer and changed value it was handed, so the screen joins the
 * caller's composition. Content switches on routeId. Each screen gets callbacks built from the
 * shared navigator and a fixed integer. Routes 1 and 2 first read typed arguments from the back
 * stack entry.
 */
package app.nav.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.wallet.ui3.ImportWalletContent as ActionScreen
import app.compat.ExportDialog
import app.compat.SelectScreen
import app.dialog.DeleteDialog
import app.dialog.InfoDialog
import app.feed.ui.FeedScreen
import app.wallet.ui3.CreateWalletContent
import app.groupbuy.ui.WalletSetupScreen as showSetup
import app.market.ui.MarketScreen
import app.trade.ui.WalletRoute
import com.sydario.wallet.ui.navigation.ExportKeyRoute
import com.sydario.wallet.ui.navigation.TokenDetailRoute

/** Content of a navigation destination, chosen by [routeId]. */
class ComposableDestination(
    @JvmField val navigator: NavController,
    @JvmField val routeId: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    // The NavHost calls the destination as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Casting the no-argument composable lambda to a function of Composer and Int lets it be
        // called directly with the caller's composer and changed flags, which a plain call from a
        // non-composable invoke could not do.
        val content: @Composable () -> Unit = { Content(animatedScope, backStackEntry) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * Ids 0 through 16 each pick one screen. Any other value, negative ones included, falls
     * through to StorageRecoveryScreen.
     */
    @Composable
    fun Content(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (routeId) {
            // Each callback is remembered with navigator as key, so the same instance survives
            // recomposition and is rebuilt only when a different navigator is passed. The integer
            // is passed through as given.
            0 -> ActionScreen(
                remember(navigator) { SetupStep(navigator, 2) },
                remember(navigator) { SetupStep(navigator, 3) }
            )
            1 -> {
                // toRoute decodes the entry's arguments into ExportKeyRoute. This only works if
                // the destination was registered with that route type.
                val walletId = backStackEntry.toRoute<ExportKeyRoute>().walletId
                ExportDialog(
                    walletId,
                    remember(navigator) { SetupStep(navigator, 4) },
                    null
                )
            }
            2 -> {
                val mint = backStackEntry.toRoute<TokenDetailRoute>().mint
                // This screen is called with the current composer and a changed value of 0 passed
                // explicitly, the same shape invoke uses.
                TokenDetailNavigation.TokenDetailScreen(
                    mint,
                    remember(navigator) { SetupStep(navigator, 10) },
                    currentComposer,
                    0
                )
            }
            3 -> MarketScreen(
                remember(navigator) { SetupStep(navigator, 0) },
                remember(navigator) { SetupStep(navigator, 1) },
                remember(navigator) { NavRouteAction(navigator, 0) },
                null
            )
            4 -> SelectScreen(
                remember(navigator) { NavRouteAction(navigator, 4) },
                null
            )
            // The null in seventh position sits between the NavRouteAction callbacks and the last
            // SetupStep.
            5 -> WalletRoute(
                remember(navigator) { SetupStep(navigator, 15) },
                remember(navigator) { SetupStep(navigator, 16) },
                remember(navigator) { SetupStep(navigator, 17) },
                remember(navigator) { SetupStep(navigator, 18) },
                remember(navigator) { NavRouteAction(navigator, 6) },
                remember(navigator) { NavRouteAction(navigator, 7) },
                null,
                remember(navigator) { SetupStep(navigator, 30) },
            )
            6 -> FeedScreen(
                remember(navigator) { SetupStep(navigator, 19) },
                null
            )
            7 -> InfoDialog(
                remember(navigator) { SetupStep(navigator, 20) },
                null
            )
            8 -> DeleteDialog(
                remember(navigator) { SetupStep(navigator, 21) },
                remember(navigator) { NavRouteAction(navigator, 8) },
                remember(navigator) { SetupStep(navigator, 22) },
                null,
                null
            )
            9 -> showSetup(
                remember(navigator) { SetupStep(navigator, 23) },
                remember(navigator) { SetupStep(navigator, 24) }
            )
            10 -> CreateWalletContent(
                remember(navigator) { SetupStep(navigator, 25) },
                remember(navigator) { SetupStep(navigator, 26) }
            )
            // The root graph's screens (NavRouteAction's else branch calls the same ones).
            11 -> SplashScreen(navigator)
            // Ids 11 to 16 take only the navigator, with no remembered callbacks.
            12 -> LockScreen(navigator)
            13 -> ForgotPinScreen(navigator)
            // This name does not reach app.groupbuy.ui.WalletSetupScreen, because importing it
            // under the alias showSetup leaves the original name unimported.
            14 -> WalletSetupScreen(navigator)
            15 -> CreateWalletScreen(navigator)
            16 -> ImportWalletScreen(navigator)
            else -> StorageRecoveryScreen(navigator)
        }
    }
}
