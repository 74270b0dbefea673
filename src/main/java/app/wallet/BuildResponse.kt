/*
 * Data holder for a JSON object together with its input and output amounts, both kept as strings.
 */
package app.wallet

import kotlinx.serialization.json.JsonObject

data class BuildResponse(
    val rawJson: JsonObject,
    val inAmount: String,
    val outAmount: String,
)
