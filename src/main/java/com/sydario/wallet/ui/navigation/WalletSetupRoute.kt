/*
 * Serializable singleton with no fields and nothing to encode beyond itself.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object WalletSetupRoute
