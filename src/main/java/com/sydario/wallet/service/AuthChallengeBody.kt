/*
 * Serializable request body with two required strings, encoded under the property names
 * walletPubkey and type.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.AuthChallengeBody")
data class AuthChallengeBody(
    val walletPubkey: String,
    val type: String,
)
