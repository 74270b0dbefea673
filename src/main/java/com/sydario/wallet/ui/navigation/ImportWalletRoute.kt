/*
 * Serializable singleton without properties, so there is nothing to pass along.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object ImportWalletRoute
