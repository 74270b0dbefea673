/*
 * Serializable page of trigger orders with optional paging fields, where orders default to an
 * empty list when absent from the input.
 */
package com.sydario.wallet.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type name used in serialization, independent of this class's
 * own package and name.
 */
@Serializable
@SerialName("com.sydario.wallet.service.JupiterService.TriggerOrdersResponse")
data class TriggerOrdersResponse(
    val orders: List<JupiterService.TriggerOrder> = emptyList(),
    val totalPages: Int? = null,
    val page: Int? = null,
    val hasMoreData: Boolean? = null
)
