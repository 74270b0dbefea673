/*
 * Serializable object with no properties, so every reference is the same instance.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object OpenOrdersRoute
