/*
 * Data holder for a JSON element kept as it came, along with an output amount stored as a string.
 */
package app.wallet

import kotlinx.serialization.json.JsonElement

data class MetisQuote(
    val rawJson: JsonElement,
    val outAmount: String,
)
