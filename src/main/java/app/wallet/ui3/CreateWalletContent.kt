/*
 * Hosts the create-wallet flow on top of WalletViewModel's uiState. It draws a header row with
 * Back and the title, then any error message, then the wizard body from WithdrawScreenContent mode
 * 0, which gets the same view model and collected state. Leaving the screen is driven by an effect
 * that watches isReady, not by a callback from the wizard.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * The create-wallet screen: the wizard under a bar with Back. Once the wallet is stored and the
 * PIN and biometric steps are through (isReady), [onComplete] leaves for the main shell.
 */
@Composable
fun CreateWalletContent(onComplete: () -> Unit, onBack: () -> Unit, viewModel: WalletViewModel = hiltViewModel()) {
    val colors = LocalAppColors.current
    val walletState = viewModel.uiState.collectAsState()
    // The effect restarts whenever isReady changes and calls onComplete only when the flag is
    // true, so a change back to false does nothing. A later change from false to true would call
    // onComplete again.
    LaunchedEffect(walletState.value.isReady) {
        if (walletState.value.isReady) onComplete()
    }
    Column(Modifier.fillMaxSize().background(colors.background).systemBarsPadding()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("Back", color = colors.textSecondary) }
            Text("Create wallet", color = colors.text, style = TitleTextStyle)
        }
        // The error line is drawn only while errorMessage is non-null, and it sits between the
        // header and the wizard.
        walletState.value.errorMessage?.let { Text(it, Modifier.padding(horizontal = 24.dp), color = colors.error, style = BodyTextStyle) }
        // The wizard is invoked with empty PaddingValues, so it gets no extra inset here. The
        // Column around it already applies the system bar padding.
        WithdrawScreenContent(0, viewModel, walletState)(PaddingValues())
    }
}
