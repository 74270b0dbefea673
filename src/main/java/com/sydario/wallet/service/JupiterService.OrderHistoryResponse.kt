package com.sydario.wallet.service

import com.sydario.wallet.service.JupiterService.TriggerOrderV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A body without an orders field decodes as an empty list.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.OrderHistoryResponse")
data class OrderHistoryResponse(
    val orders: List<TriggerOrderV2> = emptyList()
)
