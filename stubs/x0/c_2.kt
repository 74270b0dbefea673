// Stand-in for x0.c_2, an R8-merged holder of material icons: c0() is the fingerprint icon.
package x0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun c0(): ImageVector = Icons.Filled.Fingerprint
}
