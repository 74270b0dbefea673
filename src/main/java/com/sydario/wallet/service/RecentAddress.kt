/*
 * Serializable address paired with its last-use time in epoch milliseconds, which defaults to the
 * current time when omitted.
 */
package com.sydario.wallet.service

import kotlinx.serialization.Serializable

@Serializable
data class RecentAddress(
    val address: String,
    val lastUsed: Long = System.currentTimeMillis()
)
