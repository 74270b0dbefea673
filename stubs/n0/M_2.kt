// Stand-in for n0.M_2, the minified holder of Compose's RectangleShape: a.
package n0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object M_2 {
    @JvmField val a: Shape = RectangleShape
}
