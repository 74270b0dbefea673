/*
 * Passes the given number to the repository's saveThreshold and suspends until that call returns.
 */
package app.wallet.ui3

import app.wallet.TokenRepository

class UpdateAmountCoroutine(val settingsManager: TokenRepository, val value: Double) : suspend () -> Unit {
    override suspend fun invoke() {
        settingsManager.saveThreshold(value)
    }
}
