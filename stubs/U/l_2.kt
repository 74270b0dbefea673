// Stand-in for U.l_2, the minified holder of Composer.Empty.
package U

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
