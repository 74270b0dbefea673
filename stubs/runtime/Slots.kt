// Stand-in for runtime.Slots, a made-up name: empty is Composer.Empty, the value of a slot not yet remembered.
package runtime

import androidx.compose.runtime.Composer

object Slots {
    @JvmField val empty: Any = Composer.Empty
}
