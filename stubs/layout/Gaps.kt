// Stand-in for layout.Gaps, a made-up name: spacer is Compose's Spacer.
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import runtime.ComposeContext

object Gaps {
    @JvmStatic
    fun spacer(composer: ComposeContext, modifier: Modifier) = composer.content { Spacer(modifier) }
}
