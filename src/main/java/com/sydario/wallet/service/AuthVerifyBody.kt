/*
 * Serializable request body with three required strings: type, walletPubkey and signature, keyed
 * by those property names.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.AuthVerifyBody")
data class AuthVerifyBody(
    val type: String,
    val walletPubkey: String,
    val signature: String,
)
