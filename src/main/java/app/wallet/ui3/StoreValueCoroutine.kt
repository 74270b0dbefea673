/*
 * Passes the given string to the repository's saveKey and suspends until it returns.
 */
package app.wallet.ui3

import app.wallet.TokenRepository

class StoreValueCoroutine(val settingsManager: TokenRepository, val value: String) : suspend () -> Unit {
    override suspend fun invoke() {
        settingsManager.saveKey(value)
    }
}
