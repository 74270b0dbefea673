/*
 * Turns one untyped callback argument into a navigation action, chosen by the integer type fixed
 * at construction. String branches push a token-detail or key-export route onto the shared
 * NavController. Branch 1 instead fills in a NavOptionsBuilder supplied by a navigate call. Any
 * other type registers the graph's screens on a NavGraphBuilder. Callers must pass the argument
 * type their branch expects.
 */
package app.nav.wallet

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import com.sydario.wallet.ui.navigation.CreateWalletRoute
import com.sydario.wallet.ui.navigation.ExportKeyRoute
import com.sydario.wallet.ui.navigation.ForgotPinRoute
import com.sydario.wallet.ui.navigation.ImportWalletRoute
import com.sydario.wallet.ui.navigation.LockRoute
import com.sydario.wallet.ui.navigation.MainRoute
import com.sydario.wallet.ui.navigation.SplashRoute
import com.sydario.wallet.ui.navigation.StorageRecoveryRoute
import com.sydario.wallet.ui.navigation.TokenDetailRoute
import com.sydario.wallet.ui.navigation.WalletSetupRoute

/**
 * Navigation callbacks picked by [type]: opening token details or key export,
 * the options used when switching between top-level destinations, and the
 * registration of the app's navigation graph.
 */
public class NavRouteAction(
    public val navigator: NavController,
    public val type: Int
) : Function1<Any?, Unit> {
    /**
     * A null or wrong-typed argument makes the branch's cast throw before any navigation happens.
     */
    public override operator fun invoke(p1: Any?) {
        when (type) {
            // Types 0, 2, 4, 5 and 7 all build TokenDetailRoute from the string, and types 3, 6
            // and 8 build ExportKeyRoute.
            0 -> {
                val m: String = p1 as String
                navigator.navigate(TokenDetailRoute(m))
            }
            1 -> {
                val options = p1 as NavOptionsBuilder
                // Pop back to the graph's start destination, keeping its state.
                options.popUpTo(navigator.graph.findStartDestination().id) {
                    saveState = true
                }
                // Reselecting the destination already on top reuses it, and state saved by an
                // earlier popUpTo with saveState is restored, so each top-level destination
                // reopens as it was left.
                options.launchSingleTop = true
                options.restoreState = true
            }
            2 -> {
                val mint: String = p1 as String
                navigator.navigate(TokenDetailRoute(mint))
            }
            3 -> {
                val walletId: String = p1 as String
                navigator.navigate(ExportKeyRoute(walletId))
            }
            4 -> {
                val m: String = p1 as String
                navigator.navigate(TokenDetailRoute(m))
            }
            5 -> {
                val mint: String = p1 as String
                navigator.navigate(TokenDetailRoute(mint))
            }
            6 -> {
                val walletId: String = p1 as String
                navigator.navigate(ExportKeyRoute(walletId))
            }
            7 -> {
                val m: String = p1 as String
                navigator.navigate(TokenDetailRoute(m))
            }
            8 -> {
                val walletId: String = p1 as String
                navigator.navigate(ExportKeyRoute(walletId))
            }
            else -> {
                // Any type outside 0 to 8, negatives included, lands here. Each composable call
                // registers a route type as a destination whose content receives the shared
                // navigator.
                val graphBuilder = p1 as NavGraphBuilder
                graphBuilder.composable<SplashRoute> {
                    SplashScreen(navigator)
                }
                graphBuilder.composable<LockRoute> {
                    LockScreen(navigator)
                }
                graphBuilder.composable<ForgotPinRoute> {
                    ForgotPinScreen(navigator)
                }
                graphBuilder.composable<WalletSetupRoute> {
                    WalletSetupScreen(navigator)
                }
                graphBuilder.composable<CreateWalletRoute> {
                    CreateWalletScreen(navigator)
                }
                graphBuilder.composable<ImportWalletRoute> {
                    ImportWalletScreen(navigator)
                }
                graphBuilder.composable<StorageRecoveryRoute> {
                    StorageRecoveryScreen(navigator)
                }
                // MainScreen is the only destination built without the navigator.
                graphBuilder.composable<MainRoute> {
                    MainScreen()
                }
            }
        }
    }
}
