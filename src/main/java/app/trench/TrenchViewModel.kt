/*
 * Holds the feed category and three page filters, and keeps each filter in DataStore. For each
 * filter it reads the saved JSON once to replace the default, then writes every later change back
 * for as long as the view model lives.
 */
package app.trench

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.FeedRepository
import app.wallet.JupiterApi
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import J5.M_2
import J5.S_2
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class TrenchViewModel(
    @JvmField val pumpPortal: FeedRepository,
    @JvmField val walletManager: WalletRepository,
    settingsManager: TokenRepository,
    val jupiterService: JupiterApi,
) : ViewModel() {

    private companion object
    val category = S_2.c(PairCategory.NEW)
    val tokenFeed = M_2(category)

    val emptyFilter = S_2.c(TrenchFilter())
    val bondingFilter = S_2.c(TrenchFilter(minBondingPct = 10.0, maxAgeSec = 86400.0))
    val dayFilter = S_2.c(TrenchFilter(maxAgeSec = 86400.0))

    init {
        // Each page's filter is kept in the settings (JSON under trench_filter_<page>): the saved
        // one replaces the default, and every later change is saved.
        listOf(emptyFilter, bondingFilter, dayFilter).forEachIndexed { page, filter ->
            val key = stringPreferencesKey("trench_filter_$page")
            viewModelScope.launch {
                // first() reads a single snapshot of the settings and does not watch for later
                // changes.
                val saved = settingsManager.dataStoreHolder.data.first()[key]
                // JSON that cannot be decoded is ignored, leaving the default filter.
                if (saved != null) runCatching { filter.value = Json.decodeFromString(TrenchFilter.serializer(), saved) }
                // The restore above runs before collecting starts. drop(1) skips the first value
                // collected, so that value is not written back to DataStore.
                filter.drop(1).collect { value -> settingsManager.dataStoreHolder.edit { it[key] = Json.encodeToString(TrenchFilter.serializer(), value) } }
            }
        }
    }
}
