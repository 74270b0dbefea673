package app.compat

import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.ExportKeyViewModel
import app.wallet.ui3.SeedPhraseScreen
import theme.LocalAppColors

/**
 * Export (ExportKeyRoute): after the PIN or biometrics, the wallet's private key and, for a wallet
 * made from a phrase, its seed phrase, each hidden until tapped and with Copy.
 */
@Composable
fun ExportDialog(walletId: String, onBack: () -> Unit, viewModel: ExportKeyViewModel? = null) {
    val model = viewModel ?: hiltViewModel()
    val activity = LocalActivity.current
    // As the warning on the screen says, no screenshots while the secrets can be shown.
    DisposableEffect(activity) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onDispose { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }
    }
    LaunchedEffect(walletId) { model.loadWallet(walletId) }
    val colors = LocalAppColors.current
    // The gate, reveal and copied flags live as long as this screen; leaving it hides all again.
    val isUnlocked = remember { mutableStateOf(false) }
    val inputText = remember { mutableStateOf("") }
    val errorText = remember { mutableStateOf("") }
    val isVerifying = remember { mutableStateOf(false) }
    val isRevealed = remember { mutableStateOf(false) }
    val seedCopied = remember { mutableStateOf(false) }
    val isKeyRevealed = remember { mutableStateOf(false) }
    val keyCopied = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val content = SeedPhraseScreen(
        model.requiresAuth, focusRequester, model, LocalContext.current, colors, isUnlocked, inputText, errorText,
        isVerifying, LocalClipboardManager.current, model.state.collectAsState(), LocalHapticFeedback.current,
        isRevealed, seedCopied, isKeyRevealed, keyCopied,
    )
    Scaffold(
        containerColor = colors.background,
        topBar = { BackTopBar("Export Wallet", onBack, colors) },
    ) { innerPadding ->
        content(innerPadding)
    }
}
