/*
 * Serializable data class requiring a non-null mint string; equality compares only that string.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TokenDetailRoute(val mint: String)
