package app.wallet.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.setup.ConfirmStep
import app.wallet.setup.StepIndicator
import app.wallet.setup.TextDisplayStep
import app.wallet.setup.TextEntryStep
import app.wallet.setup.WordsCheckStep
import app.wallet.setup.WordsDisplayStep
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
    LaunchedEffect(walletState.value.isReady) {
        if (walletState.value.isReady) onComplete()
    }
    Scaffold(
        containerColor = colors.background,
        topBar = {
            Row(Modifier.statusBarsPadding().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("Back", color = colors.textSecondary) }
                Text("Create wallet", color = colors.text, style = TitleTextStyle)
            }
        },
    ) { innerPadding ->
        CreateWalletSteps(innerPadding, viewModel, walletState)
    }
}

/** The wizard's steps (the original's WithdrawScreenContent variant 0). */
@Composable
fun CreateWalletSteps(innerPadding: PaddingValues, walletViewModel: WalletViewModel, walletState: State<WithdrawFormState>) {
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // Passes the current step's ordinal and the SetupStep entry count, e.g. ordinal 2 with 5
        // entries.
        StepIndicator(
            walletState.value.step.ordinal,
            SetupStep.entries.size,
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        )
        walletState.value.errorMessage?.let { Text(it, Modifier.padding(horizontal = 24.dp), color = LocalAppColors.current.error, style = BodyTextStyle) }
        // Screens are chosen by ordinal, so reordering the step enum changes which screen each
        // step shows; any ordinal above 4 throws.
        when (walletState.value.step.ordinal) {
            0 -> {
                val seedWords = walletState.value.words
                val isRevealed = walletState.value.isRevealed
                // Keying remember on walletViewModel keeps the same handler objects across
                // recompositions and rebuilds them only when the view model changes.
                val onFirstAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 0) }
                val onSecondAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 1) }
                WordsDisplayStep(seedWords, isRevealed, onFirstAction, onSecondAction)
            }
            1 -> {
                val seedWords = walletState.value.words
                val verifyIndices = walletState.value.verifyIndices
                val selectedWords = walletState.value.selectedWords
                val quizOptions = walletState.value.quizOptions
                val onWordPicked = remember(walletViewModel) { WordPickHandler(0, walletViewModel) }
                val onAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 2) }
                // Variant 0 checks a pasted word list against the words, while step 3 uses
                // variant 1 to save the PIN.
                val onPaste = remember(walletViewModel) { AddressInputHandler(0, walletViewModel) }
                WordsCheckStep(seedWords, verifyIndices, selectedWords, quizOptions, onWordPicked, onAction, onPaste)
            }
            2 -> {
                val address = walletState.value.publicAddress
                val onAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 3) }
                TextDisplayStep(address, onAction)
            }
            3 -> {
                val onSubmit = remember(walletViewModel) { AddressInputHandler(1, walletViewModel) }
                val onAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 4) }
                TextEntryStep(onSubmit, onAction)
            }
            4 -> {
                val onFirstAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 5) }
                val onSecondAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 6) }
                ConfirmStep(onFirstAction, onSecondAction)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
