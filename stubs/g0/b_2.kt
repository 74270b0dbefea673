// Stand-in for g0.b_2, the minified holder of Compose's Alignment constants: n Start, l
// CenterVertically, k Top.
package g0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val n: Alignment.Horizontal = Alignment.Start
    @JvmField val l: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val k: Alignment.Vertical = Alignment.Top
}
