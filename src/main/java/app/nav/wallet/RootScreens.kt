package app.nav.wallet

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.di.SupabaseComponent
import app.dialog.ChoiceDialog
import app.groupbuy.ui.WalletNavHost
import app.groupbuy.ui.fromApplicationContext
import app.security.ui.SecurityViewModel
import app.wallet.ui.ForgotPinScreenContent
import app.wallet.ui3.CreateWalletContent
import app.wallet.ui3.ImportWalletContent
import app.groupbuy.ui.WalletSetupScreen as SetupScreenContent

/*
 * The screens of the root graph (NavRouteAction's else branch). Those whose flows are not built
 * yet (README, "Left out of the build") show nothing.
 */

/** The splash: decides between the lock screen, the wallet setup and the main shell. */
@Composable
fun SplashScreen(navigator: NavController) {
    // The activity's view model, which the root warning over the graph shares.
    val viewModel: SecurityViewModel = hiltViewModel(LocalActivity.current as ComponentActivity)
    WalletNavHost(
        remember(navigator) { SetupStep(navigator, 27) },
        remember(navigator) { SetupStep(navigator, 28) },
        remember(navigator) { SetupStep(navigator, 29) },
        viewModel
    )
}

/** First start: create or import a wallet, or recover the wallets still in secure storage. */
@Composable
fun WalletSetupScreen(navigator: NavController) {
    val context = LocalContext.current
    val hasWallets = remember {
        val component = fromApplicationContext(context, ComponentHolder::class.java) as SupabaseComponent
        component.getHttpClient().loadWalletEntries().isNotEmpty()
    }
    SetupScreenContent(
        remember(navigator) { NavigationAction(navigator, 4) },
        remember(navigator) { NavigationAction(navigator, 5) },
        remember(navigator) { NavigationAction(navigator, 6) },
        hasWallets
    )
}

@Composable
fun LockScreen(navigator: NavController) {
    ChoiceDialog(
        remember(navigator) { NavigationAction(navigator, 0) },
        remember(navigator) { NavigationAction(navigator, 1) },
        null
    )
}

@Composable
fun ForgotPinScreen(navigator: NavController) {
    val context = LocalContext.current
    val component = remember { fromApplicationContext(context, ComponentHolder::class.java) as SupabaseComponent }
    // The recovery check reads the BIP39 word list, which the codec singleton (id 20) loads.
    remember { component.provider20.get() }
    ForgotPinScreenContent(
        component.getHttpClient(),
        component.pinManager.get(),
        component.tokenRepository.get(),
        remember(navigator) { NavigationAction(navigator, 2) },
        remember(navigator) { NavigationAction(navigator, 3) }
    )
}

/** A new wallet: its phrase, the quiz, a PIN when none is set; then the main shell. */
@Composable
fun CreateWalletScreen(navigator: NavController) {
    CreateWalletContent(
        remember(navigator) { NavigationAction(navigator, 7) },
        remember(navigator) { NavigationAction(navigator, 8) }
    )
}

/** A wallet from a seed phrase or a private key; then the main shell. */
@Composable
fun ImportWalletScreen(navigator: NavController) {
    ImportWalletContent(
        remember(navigator) { NavigationAction(navigator, 9) },
        remember(navigator) { NavigationAction(navigator, 10) }
    )
}

@Composable
fun StorageRecoveryScreen(navigator: NavController) {
}

@Composable
fun MainScreen() {
    MainNavigation.MainScreen(0, currentComposer)
}
