// Stand-in for p0.g_2, the minified holder of Compose's Fill draw style: a.
package p0

import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

object g_2 {
    @JvmField
    val a: DrawStyle = Fill
}
