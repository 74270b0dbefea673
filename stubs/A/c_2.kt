// Stand-in for A.c_2, an R8 outline of Compose's Spacer: b(composer, modifier) is Spacer(modifier).
package A

import U.p_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun b(composer: p_2, modifier: Modifier) = composer.content { Spacer(modifier) }

    @JvmStatic
    fun b(composer: androidx.compose.runtime.Composer, modifier: Modifier) = b(p_2.of(composer), modifier)
}
