/*
 * Argument-free serializable object; its one instance is shared by every use.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object ForgotPinRoute
