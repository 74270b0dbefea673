// Stand-in for f6.d_2, the minified name of kotlinx.serialization's Json; `d` is Json.Default,
// b(string, deserializer) is decodeFromString and d(serializer, value) is encodeToString.
package f6

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class d_2(@JvmField val real: Json) {
    fun b(string: String, deserializer: DeserializationStrategy<*>): Any? =
        real.decodeFromString(deserializer, string)

    @Suppress("UNCHECKED_CAST")
    fun d(serializer: SerializationStrategy<*>, value: Any?): String =
        real.encodeToString(serializer as SerializationStrategy<Any?>, value)

    companion object {
        @JvmField
        val d = d_2(Json.Default)
    }
}
