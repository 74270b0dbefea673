/*
 * Serializable result with optional signature and error strings.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding accepts input with either key, both or neither.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.BeamSubmitResponse")
data class BeamSubmitResponse(
    val signature: String? = null,
    val error: String? = null,
)
