// Stand-in for Q.SchemeDefaults, minified material3 colour-scheme functions: lightColorScheme and
// the theme's composition local.
package Q

import U.LocalKey
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object SchemeDefaults {
    /** material3's theme local (MaterialTheme.LocalMaterialTheme; the colour-scheme local is internal). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val localScheme = LocalKey(MaterialTheme.LocalMaterialTheme as androidx.compose.runtime.CompositionLocal<Any?>)

    /**
     * lightColorScheme with the eight colours given; `defaults` is its mask of parameters left at
     * their defaults (every one but these eight).
     */
    @JvmStatic
    fun lightScheme(
        primary: Long, onPrimary: Long, secondary: Long, background: Long, onBackground: Long, surface: Long,
        onSurface: Long, error: Long, defaults: Int,
    ): SchemeColors = SchemeColors(
        lightColorScheme(
            primary = c(primary), onPrimary = c(onPrimary), secondary = c(secondary), background = c(background),
            onBackground = c(onBackground), surface = c(surface), onSurface = c(onSurface), error = c(error),
        )
    )

    private fun c(packed: Long) = Color(packed.toULong())
}
