// Stand-in for n0.u_2, the minified holder of Compose's Color constants: `b` is Color.Black.
package n0

import androidx.compose.ui.graphics.Color

object u_2 {
    val b: Color = Color.Black
}
