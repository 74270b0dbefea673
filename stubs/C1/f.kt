// Stand-in for C1.f, the minified name of DataStore's Preferences.Key: built from Java with a bare
// name, it holds the real key, which is untyped at run time, so the one key serves each value type
// (String, Int, Double, Boolean, Set) that the settings store under it. `prefs[key]` and
// `prefs[key] = value` hand on to the real Preferences get and set.
package C1

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class f(name: String) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val real: Preferences.Key<Any?> = stringPreferencesKey(name) as Preferences.Key<Any?>
}

@Suppress("UNCHECKED_CAST")
operator fun <T> Preferences.get(key: f): T? = this[key.real] as T?

operator fun MutablePreferences.set(key: f, value: Any?) {
    this[key.real] = value
}
