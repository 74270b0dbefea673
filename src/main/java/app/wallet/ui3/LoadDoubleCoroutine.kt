package app.wallet.ui3

import app.wallet.WalletRepository

/** Reads the balance for [key]; any failure yields 0.0. */
suspend fun LoadDoubleCoroutine(repository: WalletRepository, key: String): Double {
    // CancellationException is an Exception, so cancellation also returns 0.0.
    val value = try {
        repository.getBalance(key).toDouble()
    } catch (e: Exception) {
        0.0
    }
    return value
}
