// Stand-in for t0.G_2, the minified holder of Compose's PathFillType: `a` is NonZero, the default.
package t0

import androidx.compose.ui.graphics.PathFillType

object G_2 {
    val a: PathFillType = PathFillType.NonZero
}
