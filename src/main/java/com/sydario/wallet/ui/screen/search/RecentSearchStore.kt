/*
 * Loads recent searches from a JSON list in private shared preferences, falling back to an empty
 * list when nothing is stored or the data can't be decoded.
 */
package com.sydario.wallet.ui.screen.search

import android.content.Context
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object RecentSearchStore {

    /**
     * Stored fields that RecentSearch lacks are skipped rather than failing the decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    fun loadRecentSearches(context: Context): List<RecentSearch> {
        val prefs = context.getSharedPreferences("search_recents", Context.MODE_PRIVATE)
        val raw = prefs.getString("recent_searches", null) ?: return emptyList()
        return try {
            json.decodeFromString(ListSerializer(RecentSearch.serializer()), raw)
        } catch (_: Exception) { emptyList() }
    }

}
