/*
 * Serializable singleton with no fields, so it encodes with no payload.
 */
package com.sydario.wallet.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object AddressBookRoute
