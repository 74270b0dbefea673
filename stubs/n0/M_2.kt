// Stand-in for n0.M_2, the minified holder of Compose's RectangleShape: a; m(image) is
// ImageBitmap.asAndroidBitmap().
package n0

import androidx.compose.ui.graphics.asAndroidBitmap

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object M_2 {
    @JvmStatic
    fun m(image: androidx.compose.ui.graphics.ImageBitmap): android.graphics.Bitmap = image.asAndroidBitmap()

    @JvmField val a: Shape = RectangleShape
}
