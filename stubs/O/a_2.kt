// Stand-in for O.a_2, an R8-merged holder of material icons: G() is the graduation cap.
package O

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.School
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic
    fun G(): ImageVector = Icons.Filled.School
}
