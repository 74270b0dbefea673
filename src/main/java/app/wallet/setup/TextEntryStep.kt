package app.wallet.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle

/**
 * PIN setup: a 6-digit PIN entered twice; when both match it goes to [onSubmit]. [onSkip] goes on
 * without a PIN.
 */
@Composable
fun TextEntryStep(onSubmit: (String) -> Any, onSkip: () -> Unit) {
    val colors = LocalAppColors.current
    val pin = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Set a PIN", color = colors.text, style = TitleTextStyle)
        Text("Enter a 6-digit PIN to unlock the app, then enter it again.", color = colors.textSecondary, style = BodyTextStyle)
        for ((field, label) in listOf(pin to "PIN", confirm to "Confirm PIN")) {
            OutlinedTextField(
                value = field.value,
                onValueChange = { v -> if (v.length <= 6 && v.all { it.isDigit() }) { field.value = v; error.value = null } },
                label = { Text(label) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        error.value?.let { Text(it, color = colors.error, style = BodyTextStyle) }
        Button(
            onClick = {
                if (pin.value != confirm.value) {
                    error.value = "PINs do not match"
                    confirm.value = ""
                } else {
                    onSubmit(pin.value)
                }
            },
            enabled = pin.value.length == 6 && confirm.value.length == 6,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(SmallCornerRadius),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            Text("Set PIN")
        }
        TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
            Text("Skip for now", color = colors.textSecondary)
        }
    }
}
