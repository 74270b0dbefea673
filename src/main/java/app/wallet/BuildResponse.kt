package app.wallet

import kotlinx.serialization.json.c_2

/**
 * Amounts stay as strings; no numeric parsing happens here.
 */
data class BuildResponse(
    val rawJson: c_2,
    val inAmount: String,
    val outAmount: String,
)
