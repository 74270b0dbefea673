/*
 * Run suspends the calling coroutine for 100 milliseconds, nothing more.
 */
package app.wallet.ui3

import kotlinx.coroutines.delay

class DelayedStateUpdate {
    suspend fun run() {
        delay(100)
    }
}
