/*
 * Single function object whose invoke dispatches on kind and casts first, second and p0 to the
 * types each branch needs, returning Unit when it does not throw. The filter branch stores a
 * TrenchFilter into one of three TrenchViewModel flows chosen by the selected PairCategory. The
 * PIN branch sanitizes text before handing it to a callback. The graph branch registers string and
 * typed routes on a NavGraphBuilder. The market-tab branch turns a MarketTab into a tab index on
 * TradingViewModel, and two private composable overloads adapt c0.b_2 content for Navigation
 * Compose.
 */
package app.trench

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.nav.wallet.ComponentHolder
import app.nav.wallet.ComposableDestination
import app.nav.wallet.ScreenComposable
import app.trading.marketTabs
import app.trading.TradingViewModel
import app.wallet.MarketTab
import app.wallet.TimeFrame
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

// One class backs several lambdas; kind picks which body runs: 0 the trench filter sheet's edit, 1 a
// PIN field's digits, 8 the main shell's inner graph, any other the home tab's category tap.
class WalletNavigationLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * p0 is the lambda's argument: a TrenchFilter, a String, a NavGraphBuilder or a MarketTab,
     * depending on the branch.
     */
    override fun invoke(
        p0: Any?
    ): Any? {
        // Kinds 0 to 8 have their own bodies and every other value (9) runs the market-tab body. A
        // first, second or p0 of the wrong type for the kind throws ClassCastException.
        when (kind) {
            // Kind 0: first is the TrenchViewModel, and second is the State holding the selected
            // PairCategory.
            0 -> {
                val filter = p0 as TrenchFilter
                // The category is read at call time, so an edit goes to whichever tab is selected
                // when the sheet reports it.
                val ordinal = ((second as State<*>).value as PairCategory).ordinal
                val viewModel = first as TrenchViewModel
                // Ordinal 0 writes emptyFilter, 1 writes bondingFilter and 2 writes dayFilter; a
                // fourth PairCategory entry would reach the else branch and throw
                // NoWhenBranchMatchedException.
                when (ordinal) {
                    0 -> viewModel.emptyFilter.value = filter
                    1 -> viewModel.bondingFilter.value = filter
                    2 -> viewModel.dayFilter.value = filter
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 1: first is HapticFeedback, and second is the code-change callback.
            1 -> {
                val value = p0 as String
                // Non-digits are dropped and the rest is capped at six characters, so "12-34 567"
                // becomes "123456" and empty input stays empty.
                val code = value.filter { it.isDigit() }.take(6)
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
                // The callback gets the sanitized code, not the raw text, and the haptic has
                // already fired for every edit, even one that filtering discards.
                val onCodeChange = second as (String) -> Any?
                onCodeChange(code)
            }
            // Kinds 2 to 7 are library code (HandlerContext, Mutex, Ktor, supabase-kt) that R8 merged
            // here: WalletNavigationLambdaInternals.kt, out of the build.
            8 -> {
                // ComposableDestination indexes 0 to 10 and ScreenComposable indexes 0 to 7
                // each appear once, so a new route needs an unused index.
                val navGraphBuilder = p0 as NavGraphBuilder
                // Kind 8: p0 is the graph being built, and first is the NavController handed to
                // every destination.
                val navController = first as NavController
                // Each call goes through the private overloads below, which cast the c0.b_2
                // content to the lambda type composable expects.
                navGraphBuilder.composable(
                    "home",
                    content = c0.b_2(true, -670645591, ComposableDestination(navController, 3))
                )
                navGraphBuilder.composable(
                    "trenchscope",
                    content = c0.b_2(true, -1454433696, ComposableDestination(navController, 4))
                )
                // second is cast only here, after "home" and "trenchscope" are registered, so a
                // wrong type throws partway through building the graph.
                val screens = second as ComponentHolder
                navGraphBuilder.composable(
                    "search",
                    content = c0.b_2(true, -447511007, ScreenComposable(screens, navController, 7))
                )
                navGraphBuilder.composable(
                    "wallet",
                    content = c0.b_2(true, 559411682, ComposableDestination(navController, 5))
                )
                // Typed routes use the reified overload, so the route class itself, here
                // DepositRoute, identifies the destination.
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
                // ComposableDestination indexes continue 8, 9, 10 and then wrap to 0 and 1, so an
                // index does not follow registration order.
                navGraphBuilder.composable<ImportWalletRoute>(
                    content = c0.b_2(true, -2111890713, ComposableDestination(navController, 0))
                )
                navGraphBuilder.composable<ExportKeyRoute>(
                    content = c0.b_2(true, 871389877, ComposableDestination(navController, 1))
                )
                navGraphBuilder.composable<AddressBookRoute>(
                    content = c0.b_2(true, 1878312566, ScreenComposable(screens, navController, 0))
                )
                navGraphBuilder.composable<OpenOrdersRoute>(
                    content = c0.b_2(true, -1409732041, ScreenComposable(screens, navController, 1))
                )
                navGraphBuilder.composable<TransactionHistoryRoute>(
                    content = c0.b_2(true, -402809352, ScreenComposable(screens, navController, 2))
                )
                navGraphBuilder.composable<CreateGroupRoute>(
                    content = c0.b_2(true, 604113337, ScreenComposable(screens, navController, 3))
                )
                navGraphBuilder.composable<SwapRoute>(
                    content = c0.b_2(true, 1611036026, ScreenComposable(screens, navController, 4))
                )
                navGraphBuilder.composable<TokenDetailRoute>(
                    content = c0.b_2(true, -1677008581, ComposableDestination(navController, 2))
                )
                // "feed" and "settings" go back to string routes, using ScreenComposable indexes 5
                // and 6.
                navGraphBuilder.composable(
                    "feed",
                    content = c0.b_2(true, -1155031141, ScreenComposable(screens, navController, 5))
                )
                navGraphBuilder.composable(
                    "settings",
                    content = c0.b_2(true, -148108452, ScreenComposable(screens, navController, 6))
                )
            }
            else -> {
                // The else branch: p0 is the tapped MarketTab, first is HapticFeedback and second
                // is the TradingViewModel.
                val category = p0 as MarketTab
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
                val viewModel = second as TradingViewModel
                // categoryIndex is the first marketTabs entry with that category and serves as the
                // fallback; a category absent from marketTabs makes the tap do nothing beyond the
                // haptic.
                val categoryIndex = marketTabs.indexOfFirst { it.category == category }
                if (categoryIndex >= 0) {
                    // Only these three categories consult a stored time frame before selecting.
                    if (category == MarketTab.TRENDING || category == MarketTab.TOP_TRADED || category == MarketTab.TOP_ORGANIC) {
                        val repository = viewModel.marketManager
                        // Categories with a time frame pick the tab matching the chosen frame.
                        val timeFrame = when (category.ordinal) {
                            // The frame is chosen by ordinal, not by name: ordinal 1 reads
                            // trendingTimeFrame, 2 topTradedTimeFrame and 3 topOrganicTimeFrame,
                            // and any other gives TWENTY_FOUR_HOUR, so this depends on MarketTab's
                            // declaration order.
                            1 -> repository.trendingTimeFrame.value
                            2 -> repository.topTradedTimeFrame.value
                            3 -> repository.topOrganicTimeFrame.value
                            else -> TimeFrame.TWENTY_FOUR_HOUR
                        }
                        // The search prefers the tab matching both category and frame; TRENDING
                        // with a stored frame that has no tab of its own falls back to
                        // categoryIndex.
                        val exactIndex = marketTabs.indexOfFirst {
                            it.category == category && it.timeFrame == timeFrame
                        }
                        viewModel.selectTab(if (exactIndex >= 0) exactIndex else categoryIndex)
                    } else {
                        // Categories without a time frame select their first matching tab.
                        viewModel.selectTab(categoryIndex)
                    }
                }
            }
        }
        // The branches only assign or call, so Unit is returned explicitly to satisfy the (Any?)
        // -> Any? signature.
        return Unit
    }
}

// The routes' content is the compiler's composable-lambda object (c0.b_2), which NavHost calls as
// the composable lambda it stands for. (It implements several function arities, which Kotlin's
// checked cast to one of them rejects; the JVM's own cast accepts it.)
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

/**
 * Wraps the string-route composable so call sites pass c0.b_2 directly, with the cast done once
 * here.
 */
private fun NavGraphBuilder.composable(route: String, content: c0.b_2) =
    composable(route, content = unchecked<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))

/**
 * Reified T keeps the route class available at runtime, which the typed composable<T> needs to
 * build the route.
 */
private inline fun <reified T : Any> NavGraphBuilder.composable(content: c0.b_2) =
    composable<T>(content = unchecked<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))
