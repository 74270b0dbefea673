// Stand-in for Q.f0_2, a minified holder of material3's Icon for an ImageVector with a tint (a
// packed color); the mask's bit 0 leaves the modifier out, its bit 3 the tint (the content color).
package Q

import U.p_2
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object f0_2 {
    @JvmStatic
    fun a(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: p_2, changed: Int, defaults: Int) {
        composer.content { Icon(icon, contentDescription, modifier ?: Modifier, if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong())) }
    }
}
