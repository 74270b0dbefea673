// Stand-in for n0.u_2, the minified holder of Compose's Color constants: `b` is Color.Black;
// b(alpha, color) is Color.copy(alpha) on a packed color.
package n0

import androidx.compose.ui.graphics.Color

object u_2 {
    val b: Color = Color.Black

    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
