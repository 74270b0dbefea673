// Stand-in for O.f, an R8-merged class of Kotlin functions: p is compareValues; d is the cache of
// the Filled.Share icon that the PnL card's Share button builds once.
package O

import androidx.compose.ui.graphics.vector.ImageVector

object f {
    @JvmField
    var d: ImageVector? = null

    @JvmStatic
    fun p(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)
}
