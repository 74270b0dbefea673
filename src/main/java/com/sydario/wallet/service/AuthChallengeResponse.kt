/*
 * Serializable holder for a single challenge string; decoding fails when the challenge key is
 * absent.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.AuthChallengeResponse")
data class AuthChallengeResponse(val challenge: String)
