package app.wallet.ui3

import app.wallet.WalletRepository
import kotlin.coroutines.cancellation.CancellationException

/** Reads the balance for [key]; any failure yields 0.0. */
suspend fun LoadDoubleCoroutine(repository: WalletRepository, key: String): Double {
    // CancellationException is an Exception, so it is rethrown before the fallback.
    val value = try {
        repository.getBalance(key).toDouble()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        0.0
    }
    return value
}
