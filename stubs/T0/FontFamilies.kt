// Stand-in for T0.FontFamilies, the minified FontFamily companion: Default and Monospace.
package T0

import androidx.compose.ui.text.font.FontFamily

object FontFamilies {
    /** FontFamily.Default. */
    @JvmField
    val standard = StandardFontFamily(FontFamily.Default)

    /** FontFamily.Monospace. */
    @JvmField
    val alternate = AlternateFontFamily(FontFamily.Monospace)
}
