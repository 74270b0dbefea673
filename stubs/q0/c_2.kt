// Stand-in for q0.c_2, the minified name of Compose's GraphicsLayer, around the real one: i() is
// toImageBitmap().
package q0

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

class c_2(@JvmField val real: GraphicsLayer) {
    suspend fun i(): ImageBitmap = real.toImageBitmap()
}
