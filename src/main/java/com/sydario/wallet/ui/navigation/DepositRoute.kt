/*
 * Singleton marked serializable, with no arguments to encode or restore.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object DepositRoute
