/*
 * Builds the body placed inside a scaffold. The untyped three-argument invoke adapts the host's
 * call into the composable invoke, which casts the scaffold padding and the two captured values
 * according to variant. Variant 0 reads a WithdrawFormState held in a State, shows a step
 * indicator and renders one setup step screen chosen by the current step's ordinal, wiring each
 * screen to handler objects bound to the WalletViewModel. Any other variant hosts a navigation
 * graph built from the NavController and the second captured value.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compat.ComposeColumnHelper
import app.trench.WalletNavigationLambda
import app.wallet.setup.ConfirmStep
import app.wallet.setup.StepIndicator
import app.wallet.setup.TextDisplayStep
import app.wallet.setup.TextEntryStep
import app.wallet.setup.WordsCheckStep
import app.wallet.setup.WordsDisplayStep

// Composable content bodies selected by variant
// 0: step-based screen content inside the scaffold padding
// 1: ModalBottomSheet content (the trade result of the PnL card flow, not built yet: it is
//    TradeResultSheetContent, out of the build)
// other: padded content driven by the navigation controller
class WithdrawScreenContent(
    private val variant: Int, // 0, 1, or other
    private val captured1: Any,
    private val captured2: Any,
) : (Any?, Any?, Any?) -> Unit {
    // The main shell hands this to the scaffold as the compiled composable lambda it is: p1, the
    // composer and the changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Any?, changed: Any?) {
        // Wraps the composable invoke below in a lambda and calls it with the composer and changed
        // flags supplied by the host. A null p1 throws here, and composer and changed must be a
        // Composer and an Int.
        val content: @Composable () -> Unit = { this(p1!!) }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

    @Composable
    operator fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                // For variant 0, p1 and both captured values must have these types or the casts
                // throw ClassCastException; the State cast is unchecked, so a wrong type argument
                // fails only when a field is read.
                val innerPadding = p1 as PaddingValues
                val walletViewModel = captured1 as WalletViewModel
                val walletState = captured2 as State<WithdrawFormState>
                Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                    // Passes the current step's ordinal and the SetupStep entry count, e.g.
                    // ordinal 2 with 5 entries.
                    StepIndicator(
                        walletState.value.step.ordinal,
                        SetupStep.entries.size,
                        Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    )
                    // Ordinals 0 to 4 each select one step screen; any other ordinal throws
                    // NoWhenBranchMatchedException.
                    when (walletState.value.step.ordinal) {
                        0 -> {
                            val seedWords = walletState.value.words
                            val isRevealed = walletState.value.isRevealed
                            // Keyed on walletViewModel, so each handler object survives
                            // recomposition and is rebuilt only when the view model instance
                            // changes.
                            val onFirstAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 0) }
                            val onSecondAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 1) }
                            WordsDisplayStep(seedWords, isRevealed, onFirstAction, onSecondAction)
                        }
                        1 -> {
                            val seedWords = walletState.value.words
                            val pasteOrder = walletState.value.verifyIndices
                            val enteredWords = walletState.value.selectedWords
                            val wordOptions = walletState.value.quizOptions
                            val onWordPicked = remember(walletViewModel) { WordGameDispatcher(0, walletViewModel) }
                            val onAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 2) }
                            // Variant 0 lowercases and splits the pasted text; when it equals the
                            // state's words, it fills selectedWords from verifyIndices and
                            // launches completeVerification.
                            val onPaste = remember(walletViewModel) { AddressInputHandler(0, walletViewModel) }
                            WordsCheckStep(seedWords, pasteOrder, enteredWords, wordOptions, onWordPicked, onAction, onPaste)
                        }
                        2 -> {
                            val summaryText = walletState.value.publicAddress
                            val onAction = remember(walletViewModel) { SeedPhraseAction(walletViewModel, 3) }
                            TextDisplayStep(summaryText, onAction)
                        }
                        3 -> {
                            // Variant 1 passes the entered text to the pin manager and then
                            // launches delayThenSync.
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
            else -> {
                // Every variant other than 0 takes this branch, so captured1 must be a
                // NavController; captured2 is passed through without a cast.
                val innerPadding = p1 as PaddingValues
                val modifier = Modifier.padding(innerPadding)
                val navController = captured1 as NavController
                // The main shell passes its DI container here.
                val navigationActions = captured2
                // Keyed on both values, so the graph builder is recreated only when the controller
                // or the passed container changes.
                val graphBuilder = remember(navController, navigationActions) {
                    WalletNavigationLambda(navController, 8, navigationActions)
                }
                ComposeColumnHelper.Show(navController, modifier, builder = graphBuilder)
            }
        }
    }
}
