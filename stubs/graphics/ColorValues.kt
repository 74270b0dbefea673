// Stand-in for graphics.ColorValues, a made-up name: withAlpha is Color.copy(alpha), transparent Color.Transparent.
package graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

    val transparent: Color get() = Color.Transparent
}
