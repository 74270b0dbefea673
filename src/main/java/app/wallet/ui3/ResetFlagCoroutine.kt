/*
 * Clears the copied flag 1500 ms after it is seen set; a flag that is already false returns at
 * once.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ResetFlagCoroutine(val isCopied: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (isCopied.value) {
            delay(1500)
            isCopied.value = false
        }
    }
}
