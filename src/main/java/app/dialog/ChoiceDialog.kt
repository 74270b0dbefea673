/*
 * Draws the PIN lock screen from PinViewModel's state and feeds keypad input back to the model.
 * Three launched effects react to the state: one keyed on the unlocked flag and handed onUnlocked,
 * one keyed on the biometric setting with a remembered prompted flag, and one keyed on the attempt
 * count that runs the shake. The key handlers are remembered per view model, so every press goes
 * through the same instances.
 */
package app.dialog

import U.Z_2
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.wallet.ui.ActionDispatcher
import app.wallet.ui.BackspaceHandler
import app.wallet.ui.CollectedSideEffect
import app.wallet.ui.ContextSheetEffect
import app.wallet.ui.LambdaDispatcher
import app.wallet.ui.PinEntryHandler
import app.wallet.ui.PinViewModel
import app.wallet.ui.shakeAnimation
import kotlinx.coroutines.CoroutineScope
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * The lock screen: six dots for the PIN typed on the keypad, the message under them, biometric
 * unlock where it is on, and "Forgot PIN?". [onUnlocked] runs once the PIN (or biometrics) opens.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChoiceDialog(onUnlocked: () -> Unit, onForgotPin: () -> Unit, viewModel: PinViewModel?) {
    // A passed-in model wins; otherwise Hilt supplies one scoped to the current
    // ViewModelStoreOwner.
    val vm = viewModel ?: hiltViewModel<PinViewModel>()
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val state = vm.state.collectAsState()
    // The setting counts as off until the flow first emits, so the Bio key and the biometric
    // effect wait for a real value.
    val biometric = vm.biometricEnabled.collectAsState(false)
    // The prompted flag survives recomposition, so a re-run of the biometric effect can see
    // whether it already acted.
    val prompted = remember { Z_2(mutableStateOf(false)) }
    // The shake offset starts at 0, the resting position of the dots.
    val shake = remember { Animatable(0f) }
    val ui by state

    // The effect is keyed on the unlocked flag, so it starts again each time that flag flips.
    LaunchedEffect(ui.unlocked) {
        (CollectedSideEffect(Z_2(state), null, onUnlocked) as suspend CoroutineScope.() -> Unit)(this)
    }
    LaunchedEffect(biometric.value) {
        (ContextSheetEffect(context, vm, Z_2(biometric), prompted, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // Each new wrong attempt changes the count, which cancels any shake still running and starts a
    // new one.
    LaunchedEffect(ui.attempts) { shakeAnimation(shake, Z_2(state)) }

    Column(
        Modifier.fillMaxSize().background(colors.background).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(Icons.Filled.Lock, null, Modifier.size(48.dp), tint = colors.accent)
        Spacer(Modifier.height(16.dp))
        Text("Enter your PIN", color = colors.textPrimary, style = TitleTextStyle)
        // The layer block is remembered per Animatable, so one instance is kept across
        // recompositions while the offset animates.
        Row(
            // The dots swing sideways after a wrong PIN.
            Modifier.padding(vertical = 32.dp).graphicsLayer(remember(shake) { LambdaDispatcher(0, shake) } as GraphicsLayerScope.() -> Unit),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            for (index in 0 until 6) {
                // A dot is filled while its index is below the typed count: with 3 digits typed,
                // dots 0 to 2 take the accent color.
                Box(Modifier.size(14.dp).background(if (index < ui.filled) colors.accent else colors.outline, CircleShape))
            }
        }
        val message = ui.error
        // The message row appears only while the state carries an error.
        if (message != null) {
            Text(message, color = colors.error, style = BodyTextStyle)
        }
        Spacer(Modifier.height(24.dp))
        // The digit handler is created once per view model and shared by all ten digit keys.
        val onDigit = remember(vm) { PinEntryHandler(vm, 0) }
        for (row in listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"))) {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                for (key in row) {
                    // Each label is a single digit, so toInt gives that digit to the handler.
                    PinKey(key) { onDigit(key.toInt()) }
                }
            }
            Spacer(Modifier.height(12.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            if (biometric.value) {
                PinKey("Bio", remember(vm, context) { ActionDispatcher(context, 0, vm) as () -> Unit })
            } else {
                // Without biometrics a 64 dp spacer takes the Bio key's place, keeping 0 and
                // backspace under the columns of the rows above.
                Spacer(Modifier.size(64.dp))
            }
            PinKey("0") { onDigit(0) }
            val onBackspace = remember(vm) { BackspaceHandler(vm, 0) as () -> Unit }
            PinKey("⌫", onBackspace)
        }
        Spacer(Modifier.height(24.dp))
        TextButton(onClick = onForgotPin) {
            Text("Forgot PIN?", color = colors.link, style = BodyTextStyle)
        }
    }
}

/**
 * Each key is a 64 dp circle with its label centered; the spacer in the bottom row matches that
 * size.
 */
@Composable
private fun PinKey(label: String, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Box(
        Modifier.size(64.dp).background(colors.surface, CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = colors.textPrimary, style = TitleTextStyle)
    }
}
