// Stand-in for graphics.RectangleShapes, a made-up name of Compose's RectangleShape.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object RectangleShapes {
    @JvmField val RECTANGLE: Shape = RectangleShape
}
