// Stand-in for Q.h0_2, a minified holder of material3's Icon.
package Q

import U.p_2
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier

object h0_2 {
    @JvmStatic
    fun a(icon: J_2, contentDescription: String?, modifier: Modifier?, composer: p_2, changed: Int) {
        composer.content { Icon(icon.imageVector, contentDescription, modifier ?: Modifier) }
    }
}
