// Stand-in for n0.ColorAlpha, minified members of Compose's Color on packed (long) colours:
// equals, toString, and the Black and White constants.
package n0

import androidx.compose.ui.graphics.Color

object ColorAlpha {
    /** Color.Black, the colour on the accent in the dark scheme. */
    @JvmField
    val onAccentDark: Long = Color.Black.value.toLong()

    /** Color.White, the colour on the accent in the light scheme. */
    @JvmField
    val onAccentLight: Long = Color.White.value.toLong()

    /** Read by data-class hash codes before they start; the value is not used. */
    @JvmField
    val hashSeed: Int = 0

    /** Color equality of two packed colours. */
    @JvmStatic
    fun equalsColor(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    /** Color.toString of a packed colour. */
    @JvmStatic
    fun describe(color: Long): String = Color(color.toULong()).toString()
}
