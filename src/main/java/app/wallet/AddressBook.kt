/*
 * Keeps saved and recent addresses as JSON lists in a SharedPreferences file and exposes each list
 * as a StateFlow. The init block loads both lists once. Saved entries are sorted by lowercase name
 * and recent entries newest first by lastUsed. A stored value that fails to decode leaves that
 * list empty. Each change made here replaces the whole flow value and then writes the full list
 * back with apply, so the flow and the stored JSON hold the same list.
 */
package app.wallet

import android.content.Context
import com.sydario.wallet.service.RecentAddress
import com.sydario.wallet.service.SavedAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID

class AddressBook(context: Context) {

    private val json: Json = Json { ignoreUnknownKeys = true }
    private val prefs = context.getSharedPreferences("address_book", 0)
    private val savedKey = "saved_addresses"
    private val recentKey = "recent_addresses"
    /**
     * Upper bound on the recent list; addRecentAddress trims to this many entries after putting
     * the newest first.
     */
    private val maxRecent = 3

    /**
     * Writable from outside the class; a change made directly here is stored only once
     * persistSavedAddresses runs.
     */
    val savedState = MutableStateFlow<List<SavedAddress>>(emptyList())
    internal val saved = this.savedState.asStateFlow()

    private val recentState = MutableStateFlow<List<RecentAddress>>(emptyList())
    internal val recent = this.recentState.asStateFlow()

    init {
        val savedRaw = this.prefs.getString(this.savedKey, null)
        if (savedRaw != null) {
            try {
                val sorted =
                    json.decodeFromString(ListSerializer(SavedAddress.serializer()), savedRaw)
                        .sortedBy { entry -> entry.name.lowercase() }
                this.savedState.value = sorted
            } catch (e: Exception) {
            }
        }
        val recentRaw = this.prefs.getString(this.recentKey, null)
        if (recentRaw != null) {
            try {
                val sorted =
                    json.decodeFromString(ListSerializer(RecentAddress.serializer()), recentRaw)
                        .sortedByDescending { entry -> entry.lastUsed }
                this.recentState.value = sorted
            } catch (e: Exception) {
            }
        }
    }

    fun saveAddress(name: String, address: String) {
        // Blank addresses and exact repeats of a saved address are ignored, so saving one address
        // under a second name keeps the first name.
        if (address.isBlank() || this.savedState.value.any { entry -> entry.address == address }) return
        val id = UUID.randomUUID().toString()
        val nameOrDefault = if (name.isBlank()) "Unnamed" else name
        val addr = SavedAddress(id, nameOrDefault, address, System.currentTimeMillis())
        // Re-sorting keeps case-insensitive name order, so "bob" lands before "Carol" even though
        // 'b' sorts after 'C' in plain string order.
        val updated = this.savedState.value.plus(addr).sortedBy { entry -> entry.name.lowercase() }
        this.savedState.value = updated
        persistSavedAddresses()
    }

    fun persistSavedAddresses() {
        this.prefs.edit()
            .putString(
                this.savedKey,
                json.encodeToString(ListSerializer(SavedAddress.serializer()), this.savedState.value)
            )
            .apply()
    }

    fun addRecentAddress(to: String) {
        // A reused address moves to the front rather than being duplicated: from [A, B, C], using
        // C gives [C, A, B], while a new D gives [D, A, B] and drops C.
        val filtered = this.recentState.value.filter { v -> v.address != to }.toMutableList()
        filtered.add(0, RecentAddress(address = to))
        val trimmed = filtered.take(this.maxRecent)
        this.recentState.value = trimmed
        this.prefs.edit()
            .putString(this.recentKey, json.encodeToString(ListSerializer(RecentAddress.serializer()), this.recentState.value))
            .apply()
    }
}
