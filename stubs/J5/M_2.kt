// Stand-in for J5.M_2, the minified name of kotlinx.coroutines' ReadonlyStateFlow: the read-only
// view of a state flow.
package J5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class M_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
