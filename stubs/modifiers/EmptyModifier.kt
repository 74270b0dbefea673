// Stand-in for modifiers.EmptyModifier, a made-up name of the empty Modifier companion.
package modifiers

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}
