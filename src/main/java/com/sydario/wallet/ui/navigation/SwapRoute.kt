/*
 * Serializable object without fields, so no values travel with it.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object SwapRoute
