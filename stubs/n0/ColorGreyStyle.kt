// Stand-in for n0.ColorGreyStyle, minified Compose graphics colour functions: Color(argb). Java
// callers get the packed colour as a long.
package n0

import androidx.compose.ui.graphics.Color

object ColorGreyStyle {
    /** Color(argb: Long). */
    @JvmStatic
    @JvmName("fromArgb")
    fun fromArgb(argb: Long): Color = Color(argb)

    /** Color(argb: Int). */
    @JvmStatic
    @JvmName("fromArgbInt")
    fun fromArgbInt(argb: Int): Color = Color(argb)
}
