// Stand-in for runtime.ComposerConstants, a made-up name: EMPTY is Composer.Empty.
package runtime

import androidx.compose.runtime.Composer

object ComposerConstants {
    @JvmField val EMPTY: Any = Composer.Empty
}
