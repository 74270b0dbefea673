/*
 * One Function3 class serves two slots of the recovery step, chosen by kind. Kind 0 reads state as
 * a String and kind 1 reads it as a Boolean, so each instance must be given the matching state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.ReadableState
import theme.AppColors
import theme.AppType
import theme.ButtonTextStyle

/**
 * Slots of the recovery step: kind 0 decorates the input (a hint while it is empty), kind 1 is the
 * button's content ("Continue", or a spinner while [state] says loading).
 */
class SlotContent(val colors: AppColors, val state: ReadableState, val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Casting the composable lambda to (Composer, Int) lets it run with the composer that was
     * passed in.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(slot: Any?, composer: Composer, changed: Int) {
        // Only kind 0 is the input decoration; every other kind gives the button content.
        val body: @Composable () -> Unit = when (kind) {
            0 -> {
                {
                    // The Box draws the hint and the field's own slot in the same place, so the
                    // hint shows through under the empty field.
                    Box {
                        // The hint disappears as soon as the text has any character, a space
                        // included.
                        if ((state.value as String).isEmpty()) {
                            Text("word1 word2 … or private key", color = colors.textMuted, style = AppType.sized(14.0f))
                        }
                        (slot as @Composable () -> Unit)()
                    }
                }
            }
            else -> {
                {
                    // While loading, the button shows an 18 dp spinner instead of the label, so
                    // its content changes but the button stays in place.
                    if (state.value as Boolean) {
                        CircularProgressIndicator(Modifier.size(18.dp), color = colors.onAccent, strokeWidth = 2.dp)
                    } else {
                        // The label uses onAccent, the same colour as the spinner.
                        Text("Continue", color = colors.onAccent, style = ButtonTextStyle)
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
