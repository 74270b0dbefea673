// Stand-in for H.e_2, the minified holder of Compose's RoundedCornerShape: a(radius).
package H

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmStatic
    fun a(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)
}
