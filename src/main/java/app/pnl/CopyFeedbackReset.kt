/*
 * Clears a set copied flag after 1500 ms; an unset flag returns at once.
 */
package app.pnl

import U.Z_2
import kotlinx.coroutines.delay

suspend fun resetCopiedState(copiedState: Z_2<Boolean>) {
    if (copiedState.getValue()) {
        delay(1500L)
        copiedState.setValue(false)
    }
}
