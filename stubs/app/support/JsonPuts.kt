// Stand-in for app.support.JsonPuts, kotlinx.serialization.json's JsonObjectBuilder.put under a
// made-up name: putString(key, value, builder) and putNumber(builder, key, value).
package app.support

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

object JsonPuts {
    @JvmStatic fun putString(key: String, value: String?, builder: JsonObjectBuilder) = builder.put(key, value)
    @JvmStatic fun putNumber(builder: JsonObjectBuilder, key: String, value: Number?) = builder.put(key, value)
}
