// Stand-in for runtime.IntValueState, a made-up name of Compose's MutableIntState: currentInt() is intValue.
package runtime

import androidx.compose.runtime.MutableIntState

class IntValueState(@JvmField val real: MutableIntState) {
    fun currentInt(): Int = real.intValue
}
