// Stand-in for storage.editStore (called as a.a_2.S and builders.Strings.withContext elsewhere):
// DataStore's Preferences edit, run with one of the app's Save*Lambda blocks, which take the
// MutablePreferences under its minified name C1.b_2.
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

@Suppress("UNCHECKED_CAST")
suspend fun editStore(store: DataStore<Preferences>, block: Function2<*, *, *>): Preferences =
    store.edit { prefs -> (block as suspend (C1.b_2) -> Unit)(C1.b_2(prefs)) }
