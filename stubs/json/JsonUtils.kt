// Stand-in for json.JsonUtils, kotlinx.serialization.json's element helpers under a made-up name:
// primitive(element) is element.jsonPrimitive and contentOrNull(primitive) its contentOrNull.
package json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object JsonUtils {
    fun primitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive
    fun contentOrNull(primitive: JsonPrimitive): String? = primitive.contentOrNull
}
