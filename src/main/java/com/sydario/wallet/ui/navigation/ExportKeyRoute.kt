/*
 * Serializable data class whose only payload is a required, non-null walletId string.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ExportKeyRoute(val walletId: String)
