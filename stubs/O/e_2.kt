// Stand-in for O.e_2, an R8-merged class of Compose unit functions: TextUnit(value, type) and
// Double.sp. Java callers get the packed TextUnit as a long. g0() is the Filled.Warning icon.
package O

import androidx.compose.material.icons.filled.Warning

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

object e_2 {
    @JvmStatic
    fun g0(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Warning

    /** An icon cache that R8 merged in here: the settings' Notifications icon once built. */
    @JvmField
    var a: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** TextUnit(value, type); type 1L shl 32 is sp. */
    @JvmStatic
    @JvmName("k0")
    fun k0(value: Float, type: Long): TextUnit = TextUnit(value, TextUnitType(type))

    /** value.sp */
    @JvmStatic
    @JvmName("a0")
    fun a0(value: Double): TextUnit = value.sp

    /** kotlin.ResultKt.throwOnFailure: rethrows the failure a coroutine was resumed with. */
    @JvmStatic
    fun p0(result: Any?) {
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getDeclaredField("exception").apply { isAccessible = true }.get(result) as Throwable
        }
    }
}
