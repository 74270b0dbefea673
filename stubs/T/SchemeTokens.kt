// Stand-in for T.SchemeTokens, material3's dark colour tokens (ColorDarkTokens, internal there):
// read from darkColorScheme(), whose defaults they are, as packed (long) colours.
package T

import androidx.compose.material3.darkColorScheme

/**
 * Unlike material3's ColorDarkTokens, this object has no Primary, OnPrimary, Secondary,
 * Background, OnBackground, Surface, OnSurface or Error token. Each token it does have is the
 * colour's packed bits as a Long, where the library's tokens are Color values.
 */
object SchemeTokens {
    private val dark = darkColorScheme()

    @JvmField val primaryContainer = dark.primaryContainer.value.toLong()
    @JvmField val onPrimaryContainer = dark.onPrimaryContainer.value.toLong()
    @JvmField val inversePrimary = dark.inversePrimary.value.toLong()
    @JvmField val onSecondary = dark.onSecondary.value.toLong()
    @JvmField val secondaryContainer = dark.secondaryContainer.value.toLong()
    @JvmField val onSecondaryContainer = dark.onSecondaryContainer.value.toLong()
    @JvmField val tertiary = dark.tertiary.value.toLong()
    @JvmField val onTertiary = dark.onTertiary.value.toLong()
    @JvmField val tertiaryContainer = dark.tertiaryContainer.value.toLong()
    @JvmField val onTertiaryContainer = dark.onTertiaryContainer.value.toLong()
    @JvmField val surfaceVariant = dark.surfaceVariant.value.toLong()
    @JvmField val onSurfaceVariant = dark.onSurfaceVariant.value.toLong()
    @JvmField val inverseSurface = dark.inverseSurface.value.toLong()
    @JvmField val inverseOnSurface = dark.inverseOnSurface.value.toLong()
    @JvmField val onError = dark.onError.value.toLong()
    @JvmField val errorContainer = dark.errorContainer.value.toLong()
    @JvmField val onErrorContainer = dark.onErrorContainer.value.toLong()
    @JvmField val outline = dark.outline.value.toLong()
    @JvmField val outlineVariant = dark.outlineVariant.value.toLong()
    @JvmField val scrim = dark.scrim.value.toLong()
    @JvmField val surfaceBright = dark.surfaceBright.value.toLong()
    @JvmField val surfaceContainer = dark.surfaceContainer.value.toLong()
    @JvmField val surfaceContainerHigh = dark.surfaceContainerHigh.value.toLong()
    @JvmField val surfaceContainerHighest = dark.surfaceContainerHighest.value.toLong()
    @JvmField val surfaceContainerLow = dark.surfaceContainerLow.value.toLong()
    @JvmField val surfaceContainerLowest = dark.surfaceContainerLowest.value.toLong()
    @JvmField val surfaceDim = dark.surfaceDim.value.toLong()
}
