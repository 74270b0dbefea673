// Stand-in for U.Z_2, the minified name of Compose's MutableState: wraps a real State (a
// MutableState where the caller writes it) and hands the value on to it.
package U

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Suppress("UNCHECKED_CAST")
class Z_2<T>(@JvmField val real: State<T>) : MutableState<T> {
    override var value: T
        get() = real.value
        set(value) {
            (real as MutableState<T>).value = value
        }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }

    /** The value, for Kotlin callers that read it as a getter call (getValue()). */
    @JvmName("currentValue")
    fun getValue(): T = value

    /** Writes the value, for Kotlin callers that write it as a setter call (setValue(v)). */
    @JvmName("assignValue")
    fun setValue(value: T) {
        this.value = value
    }
}
