// Stand-in for graphics.ColorAlpha, a made-up name of Compose's Color.copy(alpha).
package graphics

import androidx.compose.ui.graphics.Color

object ColorAlpha {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Color = Color(color.toULong()).copy(alpha = alpha)
}
