// Stand-in for m0.k_2, the minified name of Compose's Size: d(packed) is its width.
package m0

import androidx.compose.ui.geometry.Size

object k_2 {
    @JvmStatic
    fun d(packed: Long): Float = Size(packed).width
}
