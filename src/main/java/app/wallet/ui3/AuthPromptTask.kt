/*
 * Shows a biometric prompt asking the user to verify sending the formatted amount and symbol, and
 * runs onConfirm only when authentication succeeds, while errors are ignored. Being a suspend
 * function of a scope, it runs as a coroutine body and leaves the scope unused.
 */
package app.wallet.ui3

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.wallet.BiometricPromptCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AuthPromptTask(
    private val biometricEnabled: Boolean,
    private val biometricAvailable: Boolean,
    private val context: Context,
    private val amount: Double,
    private val symbol: String,
    private val onConfirm: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!biometricEnabled || !biometricAvailable) {
            return
        }
        delay(300L)
        var activity: FragmentActivity? = null
        // Any Context other than a FragmentActivity skips the prompt entirely.
        if (context is FragmentActivity) {
            activity = context
        }
        if (activity != null) {
            BiometricPromptCompat.authenticate(
                activity,
                title = "Authenticate",
                subtitle = "Verify to send " + TextFormat.formatAmount(amount) + " " + symbol,
                onSuccess = onConfirm,
                onError = { }
            )
        }
    }
}
