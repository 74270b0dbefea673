// Stand-in for app.compose.ObservableIntState, a made-up name for Compose's MutableIntState: wraps
// a real one (mutableIntStateOf) and hands every read and write on to it.
package app.compose

import androidx.compose.runtime.MutableIntState

class ObservableIntState(@JvmField val real: MutableIntState) : MutableIntState by real
