/*
 * Shows the setup step that offers biometric unlock, with a primary button to turn it on and a
 * text button to skip it. The step keeps no state: both choices go straight to the caller's
 * callbacks.
 */
package app.wallet.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle

/** The biometric offer: [onEnable] turns biometric unlock on, [onSkip] goes on without it. */
@Composable
fun ConfirmStep(onEnable: () -> Unit, onSkip: () -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Biometric unlock", color = colors.text, style = TitleTextStyle)
        Text("Unlock the app with your fingerprint or face instead of the PIN.", color = colors.textSecondary, style = BodyTextStyle)
        // The primary button uses an accent fill with the background colour for its text, the same
        // style as the other setup steps' main buttons.
        Button(
            onClick = onEnable,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(SmallCornerRadius),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            Text("Enable biometrics")
        }
        // Skip is a full-width text button in the secondary colour, so it reads as the lesser
        // choice.
        TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
            Text("Not now", color = colors.textSecondary)
        }
    }
}
