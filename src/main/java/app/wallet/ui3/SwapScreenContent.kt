/*
 * Chooses between an error view and the swap form from the current SwapUiState, and wires the
 * form's callbacks either to the view model or to MutableState flags held by the caller. Token
 * selection, max, settings, amount, flip and the controller-based swap call the view model. The
 * toggle, confirmation, settings and selector actions only set flags.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.wallet.components.ErrorOverlay
import app.wallet.components.ForgotPinContent

/**
 * Content of the swap screen: shows [ErrorOverlay] while the state carries an
 * error message, otherwise [ForgotPinContent].
 */
@Composable
fun SwapScreenContent(
    onSwap: () -> Unit,
    viewModel: SwapViewModel,
    controller: G0.w0_2,
    walletReady: Boolean,
    content: MutableState<SwapUiState>,
    swapStateFlow: MutableState<List<TokenInfo>>,
    compact: MutableState<Boolean>,
    tokensState: MutableState<String>,
    toggleState: MutableState<Boolean>,
    confirmState: MutableState<Boolean>,
    settingsState: MutableState<Boolean>,
    selectorState: MutableState<Boolean>,
    walletPromptState: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    // The error branch replaces the form entirely, and onSwap becomes its retry action.
    if (content.value.errorMessage != null) {
        ErrorOverlay(
            message = content.value.errorMessage ?: "",
            usdTotal = content.value.usdValue(),
            solBalance = content.value.solBalance.toDisplayString(),
            address = content.value.recipient,
            onRetry = onSwap,
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
        )
    } else {
        // Callbacks are remembered so they stay stable across recompositions.
        val onSelectFrom = remember(viewModel) {
            { token: TokenInfo -> viewModel.selectFromToken(token) }
        }
        val onSelectTo = remember(viewModel) {
            { token: TokenInfo -> viewModel.selectToToken(token) }
        }
        // onMaxH and onSettingsH go to the view model, unlike onMaxCb and onSettingsCb below.
        val onMaxH = remember(viewModel) { { viewModel.setMaxAmount() } }
        val onSettingsH = remember(viewModel) { { viewModel.openSettings() } }
        // Remembered without keys, so these lambdas keep the MutableState objects from the first
        // composition; different state holders passed later would not be picked up.
        val onToggle = remember { { toggleState.value = !toggleState.value } }
        val onSwapH = remember { { confirmState.value = true } }
        // Despite its name, onMaxCb runs the swap with the controller; it is keyed on both so that
        // a new controller or view model rebuilds it.
        val onMaxCb = remember(controller, viewModel) { { viewModel.swap(controller) } }
        val onSettingsCb = remember {
            {
                compact.value = false
                settingsState.value = true
            }
        }
        // Keyed on walletReady so the lambda is rebuilt when readiness changes; without a ready
        // wallet it raises the wallet prompt instead of the token selector.
        val onSelectToken = remember(walletReady) {
            {
                if (walletReady) selectorState.value = true else walletPromptState.value = true
            }
        }

        ForgotPinContent(
            state = content.value,
            swapStateFlow = swapStateFlow.value,
            compact = compact.value,
            tokensState = tokensState.value,
            onSelectFrom = onSelectFrom,
            onSelectTo = onSelectTo,
            onMax = onMaxH,
            onSettings = onSettingsH,
            onToggle = onToggle,
            onSwap = onSwapH,
            onMaxCb = onMaxCb,
            onSettingsCb = onSettingsCb,
            onSelectToken = onSelectToken,
            onAmountChange = remember(viewModel) { { value: String -> viewModel.updateAmount(value) } },
            onFlip = remember(viewModel) { { viewModel.flip() } },
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
        )
    }
}
