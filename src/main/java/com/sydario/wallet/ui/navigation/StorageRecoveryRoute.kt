/*
 * Property-free serializable object; being a singleton, it needs no constructor call.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object StorageRecoveryRoute
