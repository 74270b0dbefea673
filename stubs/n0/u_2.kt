// Stand-in for n0.u_2, the minified name of Compose's Color: an instance is a packed color
// (`value`); `b` is Color.Black, `f` Color.Transparent packed; b(alpha, color) is Color.copy(alpha)
// on a packed color.
package n0

import androidx.compose.ui.graphics.Color

class u_2(@JvmField val value: Long) {
    companion object {
        val b: Color = Color.Black

        @JvmField
        val f: Long = Color.Transparent.value.toLong()

        @JvmStatic
        fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
