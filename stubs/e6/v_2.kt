// Stand-in for e6.v_2, the minified DoubleSerializer of kotlinx.serialization; `a` is its instance.
package e6

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object v_2 {
    @JvmField
    val a: KSerializer<Double> = Double.serializer()
}
