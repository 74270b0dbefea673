// Stand-in for O0.J_2, the minified holder of Compose's TextStyle.copy: a(style, color, ..., mask),
// the mask's bit 0 clear when the color is given (the callers give only the color).
package O0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object J_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        style: TextStyle, color: Color, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, baselineShift: Int,
        lineHeight: Long, textAlign: Any?, decoration: Any?, mask: Int,
    ): TextStyle = if (mask and 1 == 0) style.copy(color = color) else style
}
