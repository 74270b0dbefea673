/*
 * Serializable data class with an optional mint; calling WithdrawRoute() leaves mint null.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawRoute(val mint: String? = null)
