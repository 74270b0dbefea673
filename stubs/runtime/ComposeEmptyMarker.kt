// Stand-in for runtime.ComposeEmptyMarker, a made-up name: EMPTY is Composer.Empty, the value of a
// remembered slot that holds nothing yet.
package runtime

import androidx.compose.runtime.Composer

object ComposeEmptyMarker {
    @JvmField val EMPTY: Any = Composer.Empty
}
