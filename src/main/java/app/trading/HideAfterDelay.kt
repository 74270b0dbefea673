package app.trading

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Resets the flag to false two seconds after it was found set.
 */
suspend fun CoroutineScope.hideAfterDelay(visibleState: MutableState<Boolean>) {
    // The flag is read once; if false, this returns at once.
    if (visibleState.value) {
        delay(2000)
        // Set to false even if it was set again during the delay; cancelling the delay leaves it
        // true.
        visibleState.value = false
    }
}
