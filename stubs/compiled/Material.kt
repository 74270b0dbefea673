// Stand-ins for material3's Text, Icon and DropdownMenu as decompiled Kotlin content calls them in
// their compiled form (colors, sizes and offsets as packed longs, then the composer, the changed
// flags and the defaults mask: bit n set = the n-th argument takes its default), handed on to the
// real composables.
package compiled

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * Calls material3's Text, Icon and DropdownMenu with their compiled-form arguments, each run in
 * the given composer.
 */
@Suppress("UNCHECKED_CAST")
private fun Composer.content(block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(this, 0)

// A composable lambda implements Function3 for the JVM, while Kotlin's checked cast rejects it by its arity.
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

private fun color(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

private fun unit(value: Long): TextUnit = if (value == 0L) TextUnit.Unspecified else TextUnit(Float.fromBits(value.toInt()), androidx.compose.ui.unit.TextUnitType(value and (0xFFL shl 32)))

@Suppress("UNUSED_PARAMETER")
fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.content {
    // Unlike material3's Text, this one drops fontStyle, fontWeight, fontFamily, textDecoration
    // and onTextLayout, and turns a maxLines or minLines of 0 into unbounded or 1, where the
    // library rejects 0.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = color(color),
        fontSize = unit(fontSize),
        letterSpacing = unit(letterSpacing),
        textAlign = textAlign,
        lineHeight = unit(lineHeight),
        overflow = when (if (defaults and 2048 != 0) 1 else overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
        softWrap = if (defaults and 4096 != 0) true else softWrap,
        maxLines = if (defaults and 8192 != 0 || maxLines == 0) Int.MAX_VALUE else maxLines,
        minLines = if (defaults and 16384 != 0 || minLines == 0) 1 else minLines,
        style = style,
    )
}

/** The same, with the colors as [Color] (Kotlin callers that pass them unpacked). */
fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = Text(
    text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
)

/**
 * The tint is used even when the defaults mask marks it, where the library takes
 * LocalContentColor.
 */
@Suppress("UNUSED_PARAMETER")
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) =
    composer.content { androidx.compose.material3.Icon(imageVector, contentDescription, modifier ?: Modifier, tint) }

@Suppress("UNUSED_PARAMETER")
fun DropdownMenu(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, offset: Long, scrollState: ScrollState?,
    properties: PopupProperties?, shape: Shape?, containerColor: Color, tonalElevation: Float, shadowElevation: Float,
    border: BorderStroke?, content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.content {
    // Unlike the library's call, this one drops scrollState, properties, shape, both elevations
    // and border, so their defaults always apply.
    androidx.compose.material3.DropdownMenu(
        expanded,
        onDismissRequest,
        modifier ?: Modifier,
        if (defaults and 8 != 0) DpOffset(0.dp, 0.dp) else DpOffset(Float.fromBits((offset shr 32).toInt()).dp, Float.fromBits(offset.toInt()).dp),
        containerColor = if (defaults and 128 != 0) MenuDefaults.containerColor else containerColor,
        content = unchecked(c0.b_2.content3<ColumnScope>(content)),
    )
}
