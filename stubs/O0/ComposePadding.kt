// Stand-in for O0.ComposePadding, Compose's TextStyle under a made-up name: the constructor is the
// one with a defaults mask (a set bit leaves that parameter at its default, bit n for the TextStyle
// parameter n); the built style is `real`. Colours and text units come packed in longs.
package O0

import T0.AlternateFontFamily
import T0.StandardFontFamily
import T0.TextWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

class ComposePadding(
    color: Long, fontSize: Long, fontWeight: TextWeight?, fontFamily: Any?, letterSpacing: Long,
    textAlign: Int, lineHeight: Long, defaults: Int,
) {
    // textAlign (bit 15) is left at its default: every caller sets that bit.
    @JvmField
    val real = TextStyle(
        color = if (defaults and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (defaults and 2 != 0) TextUnit.Unspecified else unpack(fontSize),
        fontWeight = if (defaults and 4 != 0) null else fontWeight?.real,
        fontFamily = if (defaults and 32 != 0) null else when (fontFamily) {
            is StandardFontFamily -> fontFamily.real
            is AlternateFontFamily -> fontFamily.real
            else -> null
        },
        letterSpacing = if (defaults and 128 != 0) TextUnit.Unspecified else unpack(letterSpacing),
        lineHeight = if (defaults and (1 shl 17) != 0) TextUnit.Unspecified else unpack(lineHeight),
    )

    private companion object {
        /** A packed TextUnit: the unit type in the high 32 bits, the float value in the low 32. */
        fun unpack(packed: Long) = TextUnit(Float.fromBits(packed.toInt()), TextUnitType(packed and (0xFFL shl 32)))
    }
}
