package app.wallet.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compat.ComposeColumnHelper
import app.trench.WalletNavigationLambda
import app.pnl.PnlCardData
import app.trade.TradeResultDialog
import app.wallet.nav.NavGraphLambdas
import app.wallet.setup.ConfirmStep
import app.wallet.setup.StepIndicator
import app.wallet.setup.TextDisplayStep
import app.wallet.setup.TextEntryStep
import app.wallet.setup.WordsCheckStep
import app.wallet.setup.WordsDisplayStep

// Composable content bodies selected by variant
// 0: step-based screen content inside the scaffold padding
// 1: ModalBottomSheet content
// other: padded content driven by the navigation controller
class WithdrawScreenContent(
    private val variant: Int, // 0, 1, or other
    private val captured1: Any,
    private val captured2: Any,
) {

    @Composable
    operator fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                // Each variant casts p1 and the captured values to its own types, so a value of
                // the wrong type throws ClassCastException here.
                val innerPadding = p1 as PaddingValues
                val walletViewModel = captured1 as WalletViewModel
                val walletState = captured2 as MutableState<WithdrawFormState>
                Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                    // Passes the current step's ordinal and the WithdrawStep entry count, e.g.
                    // ordinal 2 with 5 entries.
                    StepIndicator(
                        walletState.value.step.ordinal,
                        WithdrawStep.entries.size,
                        Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    )
                    // Screens are chosen by ordinal, so reordering the step enum changes which
                    // screen each step shows; any ordinal above 4 throws.
                    when (walletState.value.step.ordinal) {
                        0 -> {
                            val seedWords = walletState.value.seedWords
                            val isRevealed = walletState.value.isRevealed
                            // Keying remember on walletViewModel keeps the same handler objects
                            // across recompositions and rebuilds them only when the view model
                            // changes.
                            val onFirstAction = remember(walletViewModel) { StepAction(walletViewModel, 0) }
                            val onSecondAction = remember(walletViewModel) { StepAction(walletViewModel, 1) }
                            WordsDisplayStep(seedWords, isRevealed, onFirstAction, onSecondAction)
                        }
                        1 -> {
                            val seedWords = walletState.value.seedWords
                            val pasteOrder = walletState.value.pasteOrder
                            val enteredWords = walletState.value.enteredWords
                            val wordOptions = walletState.value.wordOptions
                            val onWordPicked = remember(walletViewModel) { WordPickHandler(0, walletViewModel) }
                            val onAction = remember(walletViewModel) { StepAction(walletViewModel, 2) }
                            // Variant 0 checks a pasted word list against seedWords, while step 3
                            // uses variant 1 to save entered text.
                            val onPaste = remember(walletViewModel) { AddressInputHandler(0, walletViewModel) }
                            WordsCheckStep(seedWords, pasteOrder, enteredWords, wordOptions, onWordPicked, onAction, onPaste)
                        }
                        2 -> {
                            val summaryText = walletState.value.summaryText
                            val onAction = remember(walletViewModel) { StepAction(walletViewModel, 3) }
                            TextDisplayStep(summaryText, onAction)
                        }
                        3 -> {
                            val onSubmit = remember(walletViewModel) { AddressInputHandler(1, walletViewModel) }
                            val onAction = remember(walletViewModel) { StepAction(walletViewModel, 4) }
                            TextEntryStep(onSubmit, onAction)
                        }
                        4 -> {
                            val onFirstAction = remember(walletViewModel) { StepAction(walletViewModel, 5) }
                            val onSecondAction = remember(walletViewModel) { StepAction(walletViewModel, 6) }
                            ConfirmStep(onFirstAction, onSecondAction)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                val sheetScope = p1 as ColumnScope
                // For this variant, captured1 must be PnlCardData and captured2 a no-argument
                // callback.
                TradeResultDialog(captured1 as PnlCardData, captured2 as () -> Unit)
            }
            else -> {
                val innerPadding = p1 as PaddingValues
                val modifier = Modifier.padding(innerPadding)
                val navController = captured1 as NavController
                val navigationActions = captured2 as WalletNavigationLambda
                // The builder is rebuilt only when navController or navigationActions changes, so
                // recomposition does not recreate the graph.
                val graphBuilder = remember(navController, navigationActions) {
                    NavGraphLambdas(navController, 8, navigationActions)
                }
                ComposeColumnHelper.Show(navController, modifier, builder = graphBuilder)
            }
        }
    }
}
