/*
 * The forgot-PIN screen keeps the flow's state in remembered holders and hands them all to
 * PinScreenContent, which draws the steps. It shows that body inside a Scaffold, below a top bar
 * whose only control is a back button. The holders are created once and survive recomposition, so
 * the step, the typed text and the PINs persist until the screen leaves composition.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import app.wallet.PinManager
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import listener.TradeListenerImpl
import runtime.ComposeContext
import runtime.IntValueState
import theme.LocalAppColors

/**
 * Forgot PIN: the recovery phrase or private key of a wallet on this device, then a new PIN
 * (PinScreenContent). [onDone] runs once the new PIN is set, [onBack] leaves.
 */
@Composable
fun ForgotPinScreenContent(
    walletRepository: WalletRepository,
    pinManager: PinManager,
    settings: TokenRepository,
    onDone: () -> Unit,
    onBack: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The flow always opens on the recovery-phrase step with empty input, no error and no loading.
    val flowState = remember { mutableStateOf<Any?>(PinFlowStep.ENTER_PHRASE) }
    val inputText = remember { mutableStateOf<Any?>("") }
    val errorText = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf<Any?>(false) }
    // The PIN counter starts at 0.
    val pinState = remember { IntValueState(mutableIntStateOf(0)) }
    val firstPin = remember { mutableStateOf<Any?>("") }
    val confirmPin = remember { mutableStateOf<Any?>("") }
    val hint = remember { mutableStateOf<Any?>(null) }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Keyed on the focus manager, so a new manager gives a new TradeListenerImpl and a stale one
    // is never kept.
    val focus = remember(focusManager) { TradeListenerImpl(focusManager) }
    // PinScreenContent is rebuilt on each recomposition, but over the same remembered holders, so
    // nothing resets.
    val content = PinScreenContent(
        flowState, colors, walletRepository, pinManager, focus, inputText, errorText, loading, scope, settings, onDone,
        pinState, firstPin, confirmPin, hint,
    )
    // The Scaffold's padding goes to the body, so the content starts below the top bar.
    Scaffold(
        containerColor = colors.background,
        topBar = {
            IconButton(onClick = onBack) {
                // The back button calls onBack directly and does not change the flow step.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = colors.textPrimary)
            }
        },
    ) { padding: PaddingValues ->
        content(padding, ComposeContext(currentComposer), 0)
    }
}
