// Stand-in for shapes.ShapeFactory, a made-up name: rounded is RoundedCornerShape, circle CircleShape.
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object ShapeFactory {
    @JvmStatic
    fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)

    @JvmField val circle: Shape = CircleShape
}
