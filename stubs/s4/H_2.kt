// Stand-in for s4.H_2, an R8-merged holder: B() is the Filled.Cancel icon.
package s4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.ui.graphics.vector.ImageVector

object H_2 {
    @JvmStatic
    fun B(): ImageVector = Icons.Filled.Cancel
}
