package app.compat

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.ui3.ExportKeyViewModel
import app.wallet.ui3.SeedPhraseScreen
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * Export (ExportKeyRoute): after the PIN or biometrics, the wallet's private key and, for a wallet
 * made from a phrase, its seed phrase, each hidden until tapped and with Copy.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportDialog(walletId: String, onBack: () -> Unit, viewModel: ExportKeyViewModel? = null) {
    val model = viewModel ?: hiltViewModel()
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
        topBar = {
            TopAppBar(
                title = { Text("Export Wallet", style = TitleTextStyle) },
                navigationIcon = {
                    IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.background,
                    titleContentColor = colors.text,
                    navigationIconContentColor = colors.text,
                ),
            )
        },
    ) { innerPadding ->
        content(innerPadding)
    }
}
