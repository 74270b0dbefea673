package app.nav.wallet

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import app.wallet.ui3.RecoveryCandidate
import app.wallet.ui3.LoadDoubleCoroutine
import app.wallet.ui3.RestoreWalletContent
import theme.LocalAppColors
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

/** Wallets whose keys are still in secure storage after the wallet list was lost: pick and restore. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorageRecoveryScreen(navigator: NavController) {
    val context = LocalContext.current
    val component = remember { fromApplicationContext(context, ComponentHolder::class.java) as SupabaseComponent }
    val walletRepository = component.getHttpClient()
    val onDone = remember(navigator) { NavigationAction(navigator, 11) }
    val onBack = remember(navigator) { NavigationAction(navigator, 12) }
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val restored = remember { mutableStateOf(false) }
    val restoredCount = remember { mutableIntStateOf(0) }
    val storedWallets = remember {
        mutableStateOf(walletRepository.loadWalletEntries().map { RecoveryCandidate(it.first, it.second, null) })
    }
    val selected = remember { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(Unit) {
        // A balance the node doesn't give shows as 0.
        storedWallets.value = storedWallets.value.map { it.copy(balance = LoadDoubleCoroutine(walletRepository, it.address)) }
    }
    Scaffold(
        containerColor = colors.background,
        topBar = {
            TopAppBar(
                title = { Text("Recover wallets", color = colors.text) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = colors.text)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background),
            )
        },
    ) { innerPadding ->
        RestoreWalletContent(innerPadding, restored, colors, onDone, restoredCount, storedWallets, selected, walletRepository, scope)
    }
}

@Composable
fun MainScreen() {
    MainNavigation.MainScreen(0, currentComposer)
}
