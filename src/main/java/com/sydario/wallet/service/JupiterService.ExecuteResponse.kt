package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial bodies still decode.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.ExecuteResponse")
data class ExecuteResponse(
    val signature: String? = null,
    val status: String? = null,
    val error: String? = null,
    val errorCode: String? = null
)
