/*
 * Shows the setup step that follows a verified phrase: the new wallet's full address in a
 * monospace box, and a Continue button. The step keeps no state; it displays the given address and
 * passes the tap to the caller.
 */
package app.wallet.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle
import theme.monoText

/** The phrase is verified: shows the new wallet's address; [onContinue] stores the wallet. */
@Composable
fun TextDisplayStep(address: String, onContinue: () -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Phrase verified", color = colors.text, style = TitleTextStyle)
        Text("Your wallet address", color = colors.textSecondary, style = BodyTextStyle)
        // The address is shown in full, not shortened, in a monospace style so every character can
        // be read and compared; long addresses wrap inside the box.
        Text(
            address,
            Modifier.fillMaxWidth().background(colors.surface, RoundedCornerShape(SmallCornerRadius)).padding(16.dp),
            color = colors.text,
            style = monoText(13f),
        )
        // Continue uses the same accent button as the other setup steps; any saving happens in
        // onContinue, not here.
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(SmallCornerRadius),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            Text("Continue")
        }
    }
}
