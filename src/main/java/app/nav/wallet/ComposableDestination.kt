package app.nav.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.common.ActionScreen
import app.compat.ExportDialog
import app.compat.SelectScreen
import app.di.SupabaseComponent
import app.dialog.ChoiceDialog
import app.dialog.DeleteDialog
import app.dialog.InfoDialog
import app.feed.ui.FeedScreen
import app.feed.ui.getViewModelFromContext
import app.feed.ui.showIcon
import app.feed.ui.showSetup
import app.groupbuy.ui.GroupBuySheet
import app.groupbuy.ui.OutcomeList
import app.market.ui.MarketScreen
import app.trade.ui.WalletRoute
import app.trade.ui.showRequests
import com.sydario.wallet.ui.navigation.ExportKeyRoute
import com.sydario.wallet.ui.navigation.TokenDetailRoute

/** Content of a navigation destination, chosen by [routeId]. */
class ComposableDestination(
    @JvmField val navigator: NavController,
    @JvmField val routeId: Int
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    /**
     * The NavHost calls this for each back stack entry of the destination. routeId is fixed at
     * construction, so one instance always shows the same screen.
     */
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Any routeId outside 0 to 16, including negative values, falls through to the else branch
        // and renders the requests screen.
        when (routeId) {
            // Keying remember on navigator keeps the same callback instances across
            // recompositions, and creates new ones only when the NavController changes.
            0 -> ActionScreen(
                remember(navigator) { SetupStep(navigator, 2) },
                remember(navigator) { SetupStep(navigator, 3) },
                null
            )
            1 -> {
                // toRoute decodes the route from this entry's arguments, so the entry must have
                // been navigated to with an ExportKeyRoute carrying walletId.
                val walletId = backStackEntry.toRoute<ExportKeyRoute>().walletId
                ExportDialog(
                    walletId,
                    remember(navigator) { SetupStep(navigator, 4) },
                    null
                )
            }
            2 -> {
                // The mint comes from this entry's TokenDetailRoute arguments, so it must have
                // been supplied when navigating here.
                val mint = backStackEntry.toRoute<TokenDetailRoute>().mint
                TokenDetailScreen(
                    mint,
                    remember(navigator) { SetupStep(navigator, 10) }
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
            5 -> WalletRoute(
                remember(navigator) { SetupStep(navigator, 15) },
                remember(navigator) { SetupStep(navigator, 16) },
                remember(navigator) { SetupStep(navigator, 17) },
                remember(navigator) { SetupStep(navigator, 18) },
                remember(navigator) { NavRouteAction(navigator, 6) },
                remember(navigator) { NavRouteAction(navigator, 7) },
                null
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
            10 -> GroupBuySheet(
                remember(navigator) { SetupStep(navigator, 25) },
                remember(navigator) { SetupStep(navigator, 26) },
                null
            )
            11 -> showIcon(
                remember(navigator) { SetupStep(navigator, 27) },
                remember(navigator) { SetupStep(navigator, 28) },
                remember(navigator) { SetupStep(navigator, 29) },
                null
            )
            12 -> ChoiceDialog(
                remember(navigator) { NavigationAction(navigator, 0) },
                remember(navigator) { NavigationAction(navigator, 1) },
                null
            )
            13 -> {
                val context = LocalContext.current
                // remember has no key here, so the holder is looked up once while this destination
                // stays in composition, even if LocalContext.current later changes.
                val holder = remember { getViewModelFromContext(context, ComponentHolder::class.java) }
                // This cast throws ClassCastException if the holder returned for ComponentHolder
                // is not a SupabaseComponent.
                val component = holder as SupabaseComponent
                // These arguments are not remembered, so getHttpClient() and each .get() run again
                // on every recomposition of this branch.
                OutcomeList(
                    component.getHttpClient(),
                    component.pinManager.get(),
                    component.tokenRepository.get(),
                    remember(navigator) { NavigationAction(navigator, 2) },
                    remember(navigator) { NavigationAction(navigator, 3) }
                )
            }
            14 -> {
                val context = LocalContext.current
                val holder = remember { getViewModelFromContext(context, ComponentHolder::class.java) }
                // Computed once per composition entry, not on every recomposition
                val hasWallets = remember {
                    (holder as SupabaseComponent).getHttpClient().getWallets().isNotEmpty()
                }
                showSetup(
                    remember(navigator) { NavigationAction(navigator, 4) },
                    remember(navigator) { NavigationAction(navigator, 5) },
                    remember(navigator) { NavigationAction(navigator, 6) },
                    hasWallets
                )
            }
            15 -> GroupBuySheet(
                remember(navigator) { NavigationAction(navigator, 7) },
                remember(navigator) { NavigationAction(navigator, 8) },
                null
            )
            16 -> ActionScreen(
                remember(navigator) { NavigationAction(navigator, 9) },
                remember(navigator) { NavigationAction(navigator, 10) },
                null
            )
            else -> {
                val context = LocalContext.current
                // This lookup is keyed the same way as in branches 13 and 14, so it runs once per
                // entry into composition.
                val holder = remember { getViewModelFromContext(context, ComponentHolder::class.java) }
                val component = holder as SupabaseComponent
                showRequests(
                    component.getHttpClient(),
                    component.solanaClient.get(),
                    remember(navigator) { NavigationAction(navigator, 11) },
                    remember(navigator) { NavigationAction(navigator, 12) }
                )
            }
        }
    }
}
