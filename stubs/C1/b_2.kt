// Stand-in for C1.b_2, the minified name of DataStore's MutablePreferences (a final class, so this
// wraps the real one as `real`): d(key, value) is its set.
package C1

import androidx.datastore.preferences.core.MutablePreferences

class b_2(@JvmField val real: MutablePreferences) {
    fun d(key: f, value: Any?) {
        real[key] = value
    }
}
