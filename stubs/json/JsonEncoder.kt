// Stand-in for json.JsonEncoder, a renamed kotlinx.serialization Json: `instance` is Json.Default,
// decode(string, deserializer) is decodeFromString and encode(serializer, value) is encodeToString.
package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class JsonEncoder(@JvmField val real: Json) {
    fun decode(string: String, deserializer: DeserializationStrategy<*>): Any? =
        real.decodeFromString(deserializer, string)

    @Suppress("UNCHECKED_CAST")
    fun encode(serializer: SerializationStrategy<*>, value: Any?): String =
        real.encodeToString(serializer as SerializationStrategy<Any?>, value)

    companion object {
        @JvmField
        val instance = JsonEncoder(Json.Default)
    }
}
