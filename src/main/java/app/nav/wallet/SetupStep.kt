package app.nav.wallet

import androidx.navigation.NavController
import com.sydario.wallet.ui.navigation.AddressBookRoute
import com.sydario.wallet.ui.navigation.DepositRoute
import com.sydario.wallet.ui.navigation.CreateGroupRoute
import com.sydario.wallet.ui.navigation.CreateWalletRoute
import com.sydario.wallet.ui.navigation.ImportWalletRoute
import com.sydario.wallet.ui.navigation.LockRoute
import com.sydario.wallet.ui.navigation.MainRoute
import com.sydario.wallet.ui.navigation.OpenOrdersRoute
import com.sydario.wallet.ui.navigation.SplashRoute
import com.sydario.wallet.ui.navigation.SwapRoute
import com.sydario.wallet.ui.navigation.TransactionHistoryRoute
import com.sydario.wallet.ui.navigation.WalletListRoute
import com.sydario.wallet.ui.navigation.WalletSetupRoute
import com.sydario.wallet.ui.navigation.WithdrawRoute

/**
 * Navigation callback chosen by [kind]: 11 to 14 are the settings' links; 15 to 18 the wallet
 * tab's actions; 22 the wallet list's group creation; 23 and 24 open the inner graph's create and
 * import, and 25 and 2 leave them for the shell's start; 27, 28 and 29 leave the splash for the lock
 * screen, the wallet setup and the main shell; 30 opens the open orders; any other kind pops the back stack.
 */
class SetupStep(val navigator: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The settings' links: the wallet list, the address book, the transaction history,
            // and after a full reset the wallet setup, alone on the back stack, with the screens that
            // the tabs saved for the removed wallets dropped.
            11 -> navigator.navigate(WalletListRoute)
            12 -> navigator.navigate(AddressBookRoute)
            13 -> navigator.navigate(TransactionHistoryRoute)
            14 -> {
                navigator.navigate(WalletSetupRoute) { popUpTo(0) { inclusive = true } }
                MainNavigation.navItems.forEach { navigator.clearBackStack(it.route) }
            }
            // The wallet tab's header actions: withdraw, deposit, swap and the wallet list.
            15 -> navigator.navigate(WithdrawRoute(null))
            16 -> navigator.navigate(DepositRoute)
            17 -> navigator.navigate(SwapRoute)
            18 -> navigator.navigate(WalletListRoute)
            // The wallet list's group creation.
            22 -> navigator.navigate(CreateGroupRoute)
            // The inner graph's wallet setup (after a reset): create, import, and the shell's start
            // once a wallet is made, with the setup screen off the back stack.
            23 -> navigator.navigate(CreateWalletRoute)
            24 -> navigator.navigate(ImportWalletRoute)
            25, 2 -> navigator.navigate("home") { popUpTo<WalletSetupRoute> { inclusive = true } }
            27 -> navigator.navigate(LockRoute) { popUpTo<SplashRoute> { inclusive = true } }
            28 -> navigator.navigate(WalletSetupRoute) { popUpTo<SplashRoute> { inclusive = true } }
            29 -> navigator.navigate(MainRoute) { popUpTo<SplashRoute> { inclusive = true } }
            // The wallet tab's link to the open orders.
            30 -> navigator.navigate(OpenOrdersRoute)
            else -> navigator.popBackStack()
        }
    }
}
