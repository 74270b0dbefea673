// Stand-in for e6.d_2, the minified collection serializer of kotlinx.serialization (kind 0: a
// list), handing on to ListSerializer(element).
package e6

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class d_2(element: KSerializer<*>, kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)
