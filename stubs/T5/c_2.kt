// Stand-in for T5.c_2, the minified name of Compose's vector PathBuilder: `a` is the nodes built,
// m moveTo, k lineTo, l lineToRelative, i horizontalLineTo, j horizontalLineToRelative, q
// verticalLineTo, r verticalLineToRelative, g curveTo, h curveToRelative, f close, o
// reflectiveCurveToRelative.
package T5

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class c_2(@Suppress("UNUSED_PARAMETER") capacity: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
    private val real = PathBuilder()

    val a: List<PathNode> get() = real.nodes

    fun m(x: Float, y: Float) { real.moveTo(x, y) }
    fun k(x: Float, y: Float) { real.lineTo(x, y) }
    fun l(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun i(x: Float) { real.horizontalLineTo(x) }
    fun j(dx: Float) { real.horizontalLineToRelative(dx) }
    fun q(y: Float) { real.verticalLineTo(y) }
    fun r(dy: Float) { real.verticalLineToRelative(dy) }
    fun g(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun h(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f() { real.close() }
    fun o(dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.reflectiveCurveToRelative(dx2, dy2, dx3, dy3) }
}
