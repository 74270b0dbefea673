// Stand-in for n0.L_2, the minified name of Compose's RadialGradient: colors (n0.u_2), a packed
// center offset, the radius and the tile mode (0, Clamp); `real` is the brush.
package n0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

class L_2(colors: List<u_2>, center: Long, radius: Float, @Suppress("UNUSED_PARAMETER") tileMode: Int) {
    @JvmField
    val real: Brush = Brush.radialGradient(colors.map { Color(it.value.toULong()) }, Offset(center), radius, TileMode.Clamp)
}
