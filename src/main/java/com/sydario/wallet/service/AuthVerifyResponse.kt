/*
 * Serializable holder for a single token string; decoding fails when the token key is absent.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.AuthVerifyResponse")
data class AuthVerifyResponse(val token: String)
