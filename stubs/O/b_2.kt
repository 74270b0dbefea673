// Stand-in for O.b_2, an R8-merged holder of material icons: n() is the rocket, o() the filled star.
package O

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.RocketLaunch

    @JvmStatic
    fun o(): ImageVector = Icons.Filled.Star
}
