/*
 * Clears a set refresh flag two seconds later; a flag that is already clear is left alone, with no
 * wait.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class ResetFlagAfterDelay(
    private val refreshRequested: MutableState<Boolean>
) {
    suspend fun run() {
        if (refreshRequested.value) {
            delay(2000)
            refreshRequested.value = false
        }
    }
}
