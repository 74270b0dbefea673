// Stand-in for material.Label, a made-up name: show is material3's Text. The defaults mask marks
// the arguments left at their defaults; of those, the callers give text, modifier, color,
// textAlign, lineHeight and style.
package material

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import runtime.ComposeContext
import textalign.TextAlignment

object Label {
    /**
     * Any lineHeight passed here is dropped: bit 1024 forces Text's unspecified line height.
     */
    @JvmStatic
    fun show(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: ComposeContext, changed: Int, changed1: Int, defaults: Int,
    ) = show(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, textAlign, TextUnit.Unspecified,
        overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults or 1024)

    @JvmStatic
    fun show(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, textAlign: TextAlignment?, lineHeight: TextUnit, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: ComposeContext, changed: Int, changed1: Int, defaults: Int,
    ) = composer.content {
        // Font, spacing, decoration, overflow, softWrap and line-count arguments are ignored, so
        // Text uses its own defaults.
        Text(
            text,
            if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 4 != 0) Color.Unspecified else color,
            textAlign = if (defaults and 512 != 0) null else textAlign?.real,
            lineHeight = if (defaults and 1024 != 0) TextUnit.Unspecified else lineHeight,
            style = style,
        )
    }
}
