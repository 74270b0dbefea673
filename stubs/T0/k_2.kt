// Stand-in for T0.k_2, the minified companion of Compose's FontWeight: f is W600.
package T0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    val f: FontWeight = FontWeight.W600
}
