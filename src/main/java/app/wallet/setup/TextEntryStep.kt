package app.wallet.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.wallet.ui2.WalletScreenContent
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * PIN setup: a 6-digit PIN entered twice in one field, through the first commit's PIN input
 * (WalletScreenContent kind 2): six digits, then the same six again, which go to [onSubmit]; a
 * different second entry is cleared with an error. [onSkip] goes on without a PIN.
 */
@Composable
fun TextEntryStep(onSubmit: (String) -> Any, onSkip: () -> Unit) {
    val colors = LocalAppColors.current
    val haptic = LocalHapticFeedback.current
    val pin = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val confirming = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val onValueChange = remember(haptic, onSubmit) { WalletScreenContent(haptic, onSubmit, error, confirming, confirm, pin) }
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Set a PIN", color = colors.text, style = TitleTextStyle)
        Text("Enter a 6-digit PIN to unlock the app, then enter it again.", color = colors.textSecondary, style = BodyTextStyle)
        // The confirmation is a field of its own, not the first one's text changed.
        key(confirming.value) {
            OutlinedTextField(
                value = if (confirming.value) confirm.value else pin.value,
                onValueChange = { onValueChange(it) },
                label = { Text(if (confirming.value) "Confirm PIN" else "PIN") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        error.value?.let { Text(it, color = colors.error, style = BodyTextStyle) }
        TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
            Text("Skip for now", color = colors.textSecondary)
        }
    }
}
