/*
 * Gives every Context a preferences DataStore, delegated to B1.c_2 with an IO-dispatcher scope
 * whose SupervisorJob keeps one failed child from cancelling it.
 */
package app.wallet

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Context.dataStore: DataStore<Preferences> by B1.c_2(
    B1.a_2.b,
    CoroutineScope(Dispatchers.IO + SupervisorJob()),
)
