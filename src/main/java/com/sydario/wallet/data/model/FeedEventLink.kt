/*
 * Serializable holder for a link's type, label and URL, each nullable and defaulting to null, so
 * missing keys decode.
 */
package com.sydario.wallet.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedEventLink(
    val type: String? = null,
    val label: String? = null,
    val url: String? = null,
)
