// Stand-in for scheduling.IoDispatcher, kotlinx.coroutines' Dispatchers.IO under a made-up name.
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatcher {
    val instance: CoroutineDispatcher get() = Dispatchers.IO
}
