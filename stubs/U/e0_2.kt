// Stand-in for U.e0_2, the minified name of Compose's MutableIntState: d() reads, f(v) writes the int.
package U

import androidx.compose.runtime.MutableIntState

class e0_2(@JvmField val real: MutableIntState) {
    fun d(): Int = real.intValue
    fun f(value: Int) {
        real.intValue = value
    }
}
