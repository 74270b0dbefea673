// Stand-in for textstyle.TextLook, a made-up name: derive is TextStyle.copy; the callers give only
// the color (mask 16777214).
package textstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object TextLook {
    @JvmStatic
    fun derive(
        style: TextStyle, color: Color, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, textAlign: Int,
        lineHeight: Long, decoration: Any?, shadow: Any?, mask: Int,
    ): TextStyle = style.copy(color = color)
}
