// Stand-in for O.c_2, an R8-merged holder of material icons: h0() is the lock icon.
package O

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun h0(): ImageVector = Icons.Filled.Lock
}
