// Stand-in for ui.ModifierRoot, a made-up name of the empty Modifier companion.
package ui

import androidx.compose.ui.Modifier

object ModifierRoot {
    @JvmField val INSTANCE: Modifier = Modifier
}
