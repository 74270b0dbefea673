// Stand-in for encoding.EncodeOptions, a renamed kotlinx.serialization collection serializer
// (kind 0: a list), handing on to ListSerializer(element).
package encoding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class EncodeOptions(element: KSerializer<*>, kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)
