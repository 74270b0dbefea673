/*
 * Serializable singleton that carries no arguments and has a single instance.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object SplashRoute
