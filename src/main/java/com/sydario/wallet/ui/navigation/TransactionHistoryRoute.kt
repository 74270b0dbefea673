/*
 * Serializable singleton carrying no data, identified purely by its type.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object TransactionHistoryRoute
