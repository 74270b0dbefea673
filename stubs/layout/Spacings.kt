// Stand-in for layout.Spacings, a made-up name of Compose's Arrangement: spacedBy(dp) and Center.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object Spacings {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
}
