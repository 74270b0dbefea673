package app.nav.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.SupabaseComponent
import app.swap.TradeExecutor
import app.wallet.BiometricPromptCompat
import app.wallet.JupiterApi
import app.wallet.TransactionHistoryRepository
import deletion.DeleteDialog
import selector.Strings
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The inner graph's destinations whose screens take the singleton component's services (search,
 * feed, settings, address book, open orders, transaction history, group creation, swap): the
 * kinds of [ScreenComposable], which stays out of the build until those services are built
 * (README, "Left out of the build"). Only group creation (kind 3), the swap (kind 4) and the
 * settings (kind 6) show until then.
 */
class StatefulDestination(
    @JvmField val container: ComponentHolder,
    @JvmField val navigator: NavController,
    @JvmField val kind: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    // The NavHost calls the destination as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(animatedScope, backStackEntry) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val component = container as SupabaseComponent
        when (kind) {
            // Group creation, as ScreenComposable kind 3 shows it.
            3 -> Strings.showSelector(
                component.getHttpClient(),
                null,
                remember(navigator) { SetupStep(navigator, 8) },
            )
            // The swap screen, as ScreenComposable kind 4 shows it.
            4 -> Strings.showWalletDetail(
                component.getHttpClient(),
                component.getTokenRepository().get(),
                component.jupiterApiProvider.get() as JupiterApi,
                component.tradeExecutorProvider.get() as TradeExecutor,
                component.transactionHistoryRepositoryProvider.get() as TransactionHistoryRepository,
                remember(navigator) { SetupStep(navigator, 9) },
            )
            // The settings tab, as ScreenComposable kind 6 shows it.
            6 -> DeleteDialog.showDeleteDialog(
                component.getHttpClient(),
                component.getTokenRepository().get(),
                component.getPinManager().get(),
                BiometricPromptCompat,
                component.provider19.get(),
                remember(navigator) { SetupStep(navigator, 11) },
                remember(navigator) { NavRouteAction(navigator, 3) },
                remember(navigator) { SetupStep(navigator, 12) },
                remember(navigator) { SetupStep(navigator, 13) },
                remember(navigator) { SetupStep(navigator, 14) },
            )
        }
    }
}
