package app.nav.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.SupabaseComponent
import app.wallet.AddressBook
import app.wallet.BiometricPromptCompat
import app.wallet.TransactionHistoryRepository
import app.feed.ui.FeedUiUtils
import app.wallet.FeedRepository2
import app.wallet.TriggerOrderManager
import dialogs.ExportDialog
import app.swap.TradeExecutor
import app.wallet.JupiterApi
import app.wallet.MarketRepository
import deletion.DeleteDialog
import screens.IconPainters
import selector.Strings
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The inner graph's destinations whose screens take the singleton component's services (search,
 * feed, settings, address book, open orders, transaction history, group creation, swap): the
 * kinds of [ScreenComposable], which stays out of the build until those services are built
 * (README, "Left out of the build"). Only the address book (kind 0), the open orders (kind 1), the
 * transaction history (kind 2), group creation (kind 3), the feed (kind 5) and the settings (kind 6)
 * show until then; the swap (kind 4) and the search tab (kind 7) too.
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
            // The transaction history of the selected wallet, as ScreenComposable kind 2 shows it
            // (through the repository that classifies the node's transactions).
            2 -> IconPainters.walletHeader(
                component.getHttpClient().getSelectedWallet()?.publicKey.orEmpty(),
                component.transactionHistoryRepositoryProvider.get() as TransactionHistoryRepository,
                remember(navigator) { SetupStep(navigator, 7) },
            )
            // The open orders, as ScreenComposable kind 1 shows them.
            1 -> ExportDialog.showExport(
                component.getHttpClient(),
                component.triggerOrderManagerProvider.get() as TriggerOrderManager,
                remember(navigator) { SetupStep(navigator, 6) },
            )
            // The address book, as ScreenComposable kind 0 shows it.
            0 -> IconPainters.addressBookScreen(
                component.provider19.get() as AddressBook,
                remember(navigator) { SetupStep(navigator, 5) },
            )
            // Group creation, as ScreenComposable kind 3 shows it.
            3 -> Strings.showSelector(
                component.getHttpClient(),
                null,
                remember(navigator) { SetupStep(navigator, 8) },
            )
            // The feed tab, as ScreenComposable kind 5 shows it.
            5 -> FeedUiUtils.FeedScreen(
                component.feedRepository2Provider.get() as FeedRepository2,
                remember(navigator) { NavRouteAction(navigator, 2) },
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
            // The search tab, as ScreenComposable's default (kind 7) shows it.
            7 -> ExportDialog.showMarket(
                component.marketRepositoryProvider.get() as MarketRepository,
                remember(navigator) { NavRouteAction(navigator, 5) },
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
