/*
 * Builds a fixed list of six bottom-navigation items when the class loads, and composes the main
 * shell. MainScreen creates a navigation controller and reads the route of the current back-stack
 * entry. It also pulls haptic feedback, theme colours and the Android context from composition
 * locals, and remembers a ComponentHolder looked up once from the application context. It then
 * passes the controller to both composable slots of Scaffold.show: one also gets the route,
 * colours and haptic feedback, the other gets the holder. Both slots therefore work on one back
 * stack.
 */
package app.nav.wallet;

import app.wallet.ui3.WithdrawScreenContent;

import app.wallet.ui2.WalletSheetLambda;

import material.Scaffold;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material.icons.filled.AccountBalanceWalletKt;
import androidx.compose.material.icons.filled.DynamicFeedKt;
import androidx.compose.material.icons.filled.CenterFocusStrongKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import app.theme.AppTheme;
import app.theme.SydarioColors;

import app.groupbuy.ui.WalletSetupScreensKt;
import updates.MainScreenUpdate;
import lambdas.ComposableLambdas;

/**
 * Holds the bottom navigation items and the composable for the main shell. (The token detail
 * screen that was here is TokenDetailNavigation, out of the build with its flow.)
 */
public abstract class MainNavigation {
    /**
     * The static block builds this list once and every caller shares it. The items are in array
     * order: home first, then trenchscope, search, wallet, feed, and settings last.
     */
    public static final List<NavItem> navItems;

    static {
        NavTab navTab = NavTab.HOME;
        // The home icon's path data here was corrupt; the library's Icons.Filled.Home is the same icon.
        ImageVector homeIcon = HomeKt.getHome(Icons.Filled.INSTANCE);
        NavItem navItem = new NavItem(navTab, homeIcon, "home");
        NavTab navTab2 = NavTab.TRENCHSCOPE;
        ImageVector icon = CenterFocusStrongKt.getCenterFocusStrong(Icons.Filled.INSTANCE);
        NavItem navItem2 = new NavItem(navTab2, icon, "trenchscope");
        NavTab navTab3 = NavTab.SEARCH;
        ImageVector searchIcon = SearchKt.getSearch(Icons.Filled.INSTANCE);
        NavItem navItem3 = new NavItem(navTab3, searchIcon, "search");
        NavTab navTab4 = NavTab.WALLET;
        ImageVector walletIcon = AccountBalanceWalletKt.getAccountBalanceWallet(Icons.Filled.INSTANCE);
        NavItem navItem4 = new NavItem(navTab4, walletIcon, "wallet");
        NavTab navTab5 = NavTab.FEED;
        ImageVector feedIcon = DynamicFeedKt.getDynamicFeed(Icons.Filled.INSTANCE);
        NavItem navItem5 = new NavItem(navTab5, feedIcon, "feed");
        NavTab navTab6 = NavTab.SETTINGS;
        ImageVector settingsIcon = SettingsKt.getSettings(Icons.Filled.INSTANCE);
        // The settings item is built inline as the sixth element. listOf keeps the array order, so
        // reordering the array reorders the tabs.
        navItems = CollectionsKt.listOf(new NavItem[]{navItem, navItem2, navItem3, navItem4, navItem5, new NavItem(navTab6, settingsIcon, "settings")});
    }

    /**
     * Composable entry for the shell. The first argument is the caller's change mask, and the body
     * runs inside a restart group so the runtime can re-run just this function later.
     */
    public static final void MainScreen(int changed, Composer composer) {
        composer.startRestartGroup(792981429);
        // The body is skipped only when the mask is zero and the composer allows skipping; in that
        // case the previous output stays. Otherwise everything below runs again.
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // No extra navigators are passed. Because the controller is remembered, the same
            // instance and back stack are kept across recompositions.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            // Reading the state's value subscribes this scope, so each navigation that changes the
            // top entry recomposes MainScreen with the new route.
            NavBackStackEntry backStackState = (NavBackStackEntry) NavHostControllerKt.currentBackStackEntryAsState(navController, composer, 0).getValue();
            NavDestination destination;
            String route;
            // The route stays null while there is no back-stack entry yet, or while the entry has
            // no destination. The assignment inside the condition reads the destination only once.
            if (backStackState != null && (destination = backStackState.getDestination()) != null) {
                route = destination.getRoute();
            } else {
                route = null;
            }
            HapticFeedback tradeListener = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            // The colours are read inside their own replaceable group. This start and the end two
            // lines below must stay paired, or later slots in the composer fall out of step.
            composer.startReplaceableGroup(523038603);
            SydarioColors appColors = (SydarioColors) composer.consume(AppTheme.localColors.real);
            composer.endReplaceableGroup();
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceableGroup(-1208808525);
            Object rememberedValue = composer.rememberedValue();
            // The slot is empty only on the first composition. Then the holder is fetched from the
            // application context and stored, and later passes reuse it. No key is checked, so a
            // different context does not refresh it.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (ComponentHolder) WalletSetupScreensKt.fromApplicationContext(context, ComponentHolder.class);
                composer.updateRememberedValue(rememberedValue);
            }
            ComponentHolder diContainer = (ComponentHolder) rememberedValue;
            composer.endReplaceableGroup();
            // Both slot contents are wrapped as composable lambdas under fixed keys. The first
            // carries colours, controller, current route and haptic feedback. The second is a
            // WithdrawScreenContent of kind 2 with the controller and the remembered holder.
            Scaffold.show(null, null, ComposableLambdas.composableLambda(730505808, new WalletSheetLambda(appColors, navController, route, tradeListener), composer), null, null, 0, 0L, 0L, null, ComposableLambdas.composableLambda(373969990, new WithdrawScreenContent(2, navController, diContainer), composer), composer, 805306752, 507);
        }
        // endRestartGroup returns null when the body read nothing that can invalidate it.
        // Otherwise the runtime is handed a MainScreenUpdate built from the same mask, which it
        // uses to recompose this scope.
        ScopeUpdateScope scopeUpdateRecord = composer.endRestartGroup();
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.updateScope(new MainScreenUpdate(changed, 1));
        }
    }
}
