/*
 * Argument-free serializable object; only the type itself distinguishes it.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object WalletListRoute
