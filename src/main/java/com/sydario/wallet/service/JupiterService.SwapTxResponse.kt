package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * swapTransaction has no default, so decoding fails when it is absent.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.SwapTxResponse")
data class SwapTxResponse(
    val swapTransaction: String
)
