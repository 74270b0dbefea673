// Stand-in for layout.Boxes, a made-up name: box(modifier) is Compose's empty Box.
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import runtime.ComposeContext

object Boxes {
    @JvmStatic
    fun box(modifier: Modifier, composer: ComposeContext, changed: Int) = composer.content { Box(modifier) }
}
