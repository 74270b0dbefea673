package app.wallet.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.nav.wallet.ComponentHolder
import app.nav.wallet.ComposableDestination
import app.nav.wallet.StatefulDestination
import com.sydario.wallet.ui.navigation.AddressBookRoute
import com.sydario.wallet.ui.navigation.CreateGroupRoute
import com.sydario.wallet.ui.navigation.CreateWalletRoute
import com.sydario.wallet.ui.navigation.DepositRoute
import com.sydario.wallet.ui.navigation.ExportKeyRoute
import com.sydario.wallet.ui.navigation.ImportWalletRoute
import com.sydario.wallet.ui.navigation.OpenOrdersRoute
import com.sydario.wallet.ui.navigation.SwapRoute
import com.sydario.wallet.ui.navigation.TokenDetailRoute
import com.sydario.wallet.ui.navigation.TransactionHistoryRoute
import com.sydario.wallet.ui.navigation.WalletListRoute
import com.sydario.wallet.ui.navigation.WalletSetupRoute
import com.sydario.wallet.ui.navigation.WithdrawRoute

// Kind 8 of app.trench.WalletNavigationLambda (the main shell's inner graph), which the rest of
// that class keeps out of the build; first is the inner NavController, second the component.
class NavGraphLambdas(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(
        p0: Any?
    ): Any? {
        when (kind) {
            8 -> {
                // ComposableDestination indexes 0 to 10 and StatefulDestination indexes 0 to 7
                // each appear once, so a new route needs an unused index.
                val navGraphBuilder = p0 as NavGraphBuilder
                val navController = first as NavController
                navGraphBuilder.composable(
                    "home",
                    content = c0.b_2(true, -670645591, ComposableDestination(navController, 3))
                )
                navGraphBuilder.composable(
                    "trenchscope",
                    content = c0.b_2(true, -1454433696, ComposableDestination(navController, 4))
                )
                // screens is cast only after two routes are registered. A wrong second type throws
                // with home and trenchscope already in the graph.
                val screens = second as ComponentHolder
                navGraphBuilder.composable(
                    "search",
                    content = c0.b_2(true, -447511007, StatefulDestination(screens, navController, 7))
                )
                navGraphBuilder.composable(
                    "wallet",
                    content = c0.b_2(true, 559411682, ComposableDestination(navController, 5))
                )
                navGraphBuilder.composable<DepositRoute>(
                    content = c0.b_2(true, 1443430434, ComposableDestination(navController, 6))
                )
                navGraphBuilder.composable<WithdrawRoute>(
                    content = c0.b_2(true, -1844614173, ComposableDestination(navController, 7))
                )
                navGraphBuilder.composable<WalletListRoute>(
                    content = c0.b_2(true, -837691484, ComposableDestination(navController, 8))
                )
                navGraphBuilder.composable<WalletSetupRoute>(
                    content = c0.b_2(true, 169231205, ComposableDestination(navController, 9))
                )
                navGraphBuilder.composable<CreateWalletRoute>(
                    content = c0.b_2(true, 1176153894, ComposableDestination(navController, 10))
                )
                navGraphBuilder.composable<ImportWalletRoute>(
                    content = c0.b_2(true, -2111890713, ComposableDestination(navController, 0))
                )
                navGraphBuilder.composable<ExportKeyRoute>(
                    content = c0.b_2(true, 871389877, ComposableDestination(navController, 1))
                )
                navGraphBuilder.composable<AddressBookRoute>(
                    content = c0.b_2(true, 1878312566, StatefulDestination(screens, navController, 0))
                )
                navGraphBuilder.composable<OpenOrdersRoute>(
                    content = c0.b_2(true, -1409732041, StatefulDestination(screens, navController, 1))
                )
                navGraphBuilder.composable<TransactionHistoryRoute>(
                    content = c0.b_2(true, -402809352, StatefulDestination(screens, navController, 2))
                )
                navGraphBuilder.composable<CreateGroupRoute>(
                    content = c0.b_2(true, 604113337, StatefulDestination(screens, navController, 3))
                )
                navGraphBuilder.composable<SwapRoute>(
                    content = c0.b_2(true, 1611036026, StatefulDestination(screens, navController, 4))
                )
                navGraphBuilder.composable<TokenDetailRoute>(
                    content = c0.b_2(true, -1677008581, ComposableDestination(navController, 2))
                )
                navGraphBuilder.composable(
                    "feed",
                    content = c0.b_2(true, -1155031141, StatefulDestination(screens, navController, 5))
                )
                navGraphBuilder.composable(
                    "settings",
                    content = c0.b_2(true, -148108452, StatefulDestination(screens, navController, 6))
                )
            }
        }
        return Unit
    }
}

// The routes' content is the compiler's composable-lambda object (c0.b_2), which NavHost calls as
// the composable lambda it stands for. (It implements several function arities, which Kotlin's
// checked cast to one of them rejects; the JVM's own cast accepts it.)
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

private fun NavGraphBuilder.composable(route: String, content: c0.b_2) =
    composable(route, content = unchecked<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))

private inline fun <reified T : Any> NavGraphBuilder.composable(content: c0.b_2) =
    composable<T>(content = unchecked<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))
