/*
 * Serializable object holding no state; its type alone carries the meaning.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object LockRoute
