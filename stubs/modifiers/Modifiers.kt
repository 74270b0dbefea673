// Stand-in for modifiers.Modifiers, a made-up name: materialize is Composer.materialize(modifier).
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import runtime.ComposeContext

object Modifiers {
    @JvmStatic
    fun materialize(composer: ComposeContext, modifier: Modifier): Modifier = composer.real.materialize(modifier)
}
