// Stand-in for g0.n_2, the minified holder of Compose's Modifier companion: `b` is Modifier.
package g0

import androidx.compose.ui.Modifier

object n_2 {
    @JvmField
    val b: Modifier = Modifier
}
