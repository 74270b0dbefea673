/*
 * Draws one of two composables chosen by variant, reading untyped state holders whose contents
 * depend on that variant. Variant 0 needs a Set and a List. Any other variant needs a String
 * query, a Boolean loading flag, and the field's inner composable passed as scope. A holder of the
 * wrong type makes a cast throw during composition.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import app.theme.SydarioColors
import theme.BodyTextStyle
import theme.CaptionTextStyle

class SelectionContent(
    private val variant: Int,
    private val colors: SydarioColors,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>
) {
    // Variant 0 is the "Select All" button label; any other variant is the decoration box of the query field.
    @Composable
    operator fun invoke(scope: Any?) {
        when (variant) {
            // Only sizes are compared, so 5 selected of 5 items shows Deselect All and 4 of 5
            // shows Select All.
            0 -> Text(
                text = if ((primaryState.value as Set<*>).size == (secondaryState.value as List<*>).size) "Deselect All" else "Select All",
                color = colors.textTertiary,
                style = CaptionTextStyle
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = scope as @Composable () -> Unit
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Filled.Search,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colors.textSecondary
                    )
                    Spacer(Modifier.width(8.dp))
                    // Weight 1 gives the box the width left after the icon, spacer and optional
                    // spinner.
                    Box(Modifier.weight(1f)) {
                        // The placeholder is drawn first, so the inner field composed after it
                        // sits on top.
                        if ((primaryState.value as String).isEmpty()) {
                            Text(
                                text = stringResource(2131689829),
                                color = colors.textSecondary,
                                style = BodyTextStyle
                            )
                        }
                        innerTextField()
                    }
                    // The spinner sits at the row's end while the Boolean is true.
                    if (secondaryState.value as Boolean) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = colors.textTertiary,
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}
