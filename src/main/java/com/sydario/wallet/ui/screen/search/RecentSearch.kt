/*
 * One remembered token search, serializable so stored lists decode back into it.
 */
package com.sydario.wallet.ui.screen.search

import kotlinx.serialization.Serializable

@Serializable
data class RecentSearch(
    val mint: String,
    val name: String,
    val symbol: String,
    val logoUri: String
)
