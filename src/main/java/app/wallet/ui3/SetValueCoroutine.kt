/*
 * Passes the given number to the repository's saveAmount and suspends until it returns.
 */
package app.wallet.ui3

import app.wallet.TokenRepository

class SetValueCoroutine(val settingsManager: TokenRepository, val value: Double) : suspend () -> Unit {
    override suspend fun invoke() {
        settingsManager.saveAmount(value)
    }
}
