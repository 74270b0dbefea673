// Stand-in for textinput.KeyboardSpec, a made-up name of Compose's KeyboardOptions: the keyboard
// type (8 = NumberPassword) and IME action, the rest at their defaults.
package textinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

class KeyboardSpec(keyboardType: Int, imeAction: Int, mask: Int) {
    val real = KeyboardOptions(
        keyboardType = if (keyboardType == 8) KeyboardType.NumberPassword else KeyboardType.Unspecified,
        imeAction = ImeAction.Unspecified,
    )
}
