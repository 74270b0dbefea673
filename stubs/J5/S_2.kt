// Stand-in for J5.S_2, the minified name of kotlinx.coroutines' StateFlowKt: c is MutableStateFlow(value).
package J5

import kotlinx.coroutines.flow.MutableStateFlow

object S_2 {
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
