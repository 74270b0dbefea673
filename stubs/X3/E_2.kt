// Stand-in for X3.E_2, the minified holder of a lazily built material icon (Icons.Filled.Pin's
// cache field): `b` is null until the first caller builds the icon and stores it. E() is the
// outlined star.
package X3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

object E_2 {
    @JvmField
    var b: ImageVector? = null

    @JvmStatic
    fun E(): ImageVector = Icons.Outlined.StarOutline
    /** Modifier.clip(shape), an R8 outline merged in here. */
    @JvmStatic
    fun n(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
