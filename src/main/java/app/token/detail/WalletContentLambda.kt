/*
 * Builds composable slot lambdas: each function captures its arguments and returns a @Composable
 * () -> Unit, so nothing renders until a caller places it in a composition. The results cover a
 * compact accent-colored icon-and-label row, an icon button whose click hands the
 * SeedPhraseViewModel to an event sink through a lambda remembered per sink and view model, and a
 * single-line text field that reads and writes a string state with the wallet name as placeholder.
 */
package app.token.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.coroutines.EventSink
import app.theme.SydarioColors
import app.theme.sizedTextStyle
import app.wallet.ui2.ActionContent
import app.wallet.ui3.SeedPhraseViewModel
import com.sydario.wallet.data.model.StoredWallet

// Small row with an optional icon followed by a label, both in the accent color.
internal fun iconLabelContent(icon: ImageVector?, colors: SydarioColors, label: String): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon the row holds only the label, and spacedBy adds no leading gap because
        // it only spaces between children.
        if (icon != null) {
            // A null content description keeps screen readers from announcing the icon, since the
            // label beside it carries the meaning.
            Icon(icon, contentDescription = null, modifier = Modifier.size(10.dp), tint = colors.accent)
        }
        Text(label, color = colors.accent, style = sizedTextStyle(9f))
    }
}

// Icon button that forwards the view model to the event sink when clicked.
internal fun actionButtonContent(eventSink: EventSink, walletsState: SeedPhraseViewModel, holderColor: SydarioColors): @Composable () -> Unit = {
    val onClick = remember(eventSink, walletsState) { { eventSink.invoke(walletsState) } }
    IconButton(onClick = onClick) {
        // The button's visible content is drawn by ActionContent with the given colors.
        ActionContent(holderColor)
    }
}

// Single-line text field bound to the given state.
internal fun walletInputContent(colors: SydarioColors, state: MutableState<String>, wallet: StoredWallet): @Composable () -> Unit = {
    val value = state.value
    val onValueChange = remember { { newValue: String -> state.value = newValue } }
    TextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(wallet.name) },
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colors.fieldBackground,
            unfocusedContainerColor = colors.fieldBackground,
        ),
    )
}
