// Stand-in for the R8-merged class filed as app.feed.ui.f: a(image, defaults) is BitmapPainter(image).
package app.feed.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

object f {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(image: ImageBitmap, defaults: Int): Painter = BitmapPainter(image)
}
