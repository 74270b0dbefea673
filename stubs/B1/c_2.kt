// Stand-in for B1.c_2, the minified name of DataStore's PreferenceDataStoreSingletonDelegate, the
// property delegate that preferencesDataStore() returns. The decompiled call lost the file name;
// the store is named "settings" here.
package B1

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope

class c_2(
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> by preferencesDataStore(
    name = "settings",
    produceMigrations = produceMigrations,
    scope = scope,
)
