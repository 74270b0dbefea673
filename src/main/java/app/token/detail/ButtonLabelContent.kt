/*
 * Shows a button label as one Text in a row: kinds 0 and 1 treat content as a String in a
 * monospace style at size 11 or 13, and any other kind treats it as a ButtonText and shows its
 * text in text12.
 */
package app.token.detail

import androidx.compose.runtime.Composable
import app.wallet.ui3.ButtonText

class ButtonLabelContent(
    private val kind: Int,
    private val content: Any,
) {
    @Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        when (kind) {
            0 -> {
                androidx.compose.material3.Text(
                    text = content as String,
                    style = app.theme.Typography.createMonoStyle(11f),
                )
            }
            1 -> {
                androidx.compose.material3.Text(
                    text = content as String,
                    style = app.theme.Typography.createMonoStyle(13f),
                )
            }
            else -> {
                // For any kind other than 0 or 1, content must be a ButtonText, or this cast
                // throws ClassCastException.
                val label = content as ButtonText
                androidx.compose.material3.Text(
                    text = label.text,
                    style = app.theme.Typography.text12,
                )
            }
        }
    }
}
