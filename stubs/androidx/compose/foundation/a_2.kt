// Stand-in for androidx.compose.foundation.a_2, the minified BackgroundKt (merged with ClickableKt):
// b is Modifier.background(color, shape), f Modifier.clickable (mask bit 0: enabled by default).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** The same with the color packed in a long, as item content passes the palette's fields. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = if (mask and 1 != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick)
}
