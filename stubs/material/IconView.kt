// Stand-in for material.IconView, a made-up name: draw is material3's Icon(imageVector, ...).
package material

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.ComposeContext

object IconView {
    /**
     * Ignores the defaults mask, unlike compiled Icon.
     */
    @JvmStatic
    fun draw(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: ComposeContext, changed: Int, defaults: Int) =
        composer.content { Icon(icon, contentDescription, modifier, tint) }
}
