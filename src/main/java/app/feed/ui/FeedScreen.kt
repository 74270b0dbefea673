package app.feed.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.ui2.ReceiveScreenContent
import app.wallet.ui2.qrBitmap
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.CopyFeedbackResetter
import app.wallet.ui3.DepositUiState
import app.wallet.ui3.WalletViewModel2
import theme.LocalAppColors

/** Deposit (DepositRoute): the selected wallet's address as text and QR code, with Copy. */
@Composable
fun FeedScreen(onBack: () -> Unit, viewModel: WalletViewModel2? = null) {
    val model = viewModel ?: hiltViewModel()
    val colors = LocalAppColors.current
    // collectAsState's state is a MutableState underneath; the content and the resetter take it as one.
    @Suppress("UNCHECKED_CAST")
    val walletState = model.mutableState.collectAsState() as MutableState<DepositUiState>
    val address = walletState.value.selectedAddress
    // Encoded again only when the address changes (another wallet picked).
    val qr = remember(address) { if (address.isEmpty()) null else qrBitmap(address) }
    // Each time the flag turns true, it is cleared after the resetter's delay.
    LaunchedEffect(walletState.value.hasCopied) { CopyFeedbackResetter(model, walletState).reset() }
    Scaffold(
        containerColor = colors.background,
        topBar = { BackTopBar("Deposit", onBack, colors) },
    ) { innerPadding ->
        ReceiveScreenContent(qr, LocalClipboardManager.current, walletState, LocalHapticFeedback.current, model, colors)(innerPadding)
    }
}
