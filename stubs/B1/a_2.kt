// Stand-in for B1.a_2, the minified default `produceMigrations` lambda of preferencesDataStore():
// `b` gives no migrations.
package B1

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object a_2 {
    @JvmField
    val b: (Context) -> List<DataMigration<Preferences>> = { listOf() }
}
