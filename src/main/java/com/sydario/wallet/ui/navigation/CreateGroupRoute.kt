/*
 * Field-less serializable object, so the single instance is its whole value.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object CreateGroupRoute
