// Stand-in for p0.d_2, the minified name of Compose's DrawScope, around the real one: d() is its
// size, packed; k0(brush, radius, center, alpha, style, colorFilter, blendMode) is drawCircle (the
// callers pass the default blend mode).
package p0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

class d_2(@JvmField val real: DrawScope) {
    fun d(): Long = real.size.packedValue

    fun k0(brush: n0.L_2, radius: Float, center: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, @Suppress("UNUSED_PARAMETER") blendMode: Int) =
        real.drawCircle(brush.real, radius, Offset(center), alpha, style, colorFilter)
}
