/*
 * Serializable object carrying no data; only its type tells it apart.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object CreateWalletRoute
