/*
 * Field-less serializable singleton, so there are no parameters to supply.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object MainRoute
