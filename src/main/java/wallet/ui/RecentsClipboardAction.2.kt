package wallet.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import home.AuthSuccessAction
import security.showBiometricPrompt

/**
 * The biometric kind of [RecentsClipboardAction] (any value but 0 and 1): moved out of
 * RecentsClipboardAction.kt, which is in the build with kinds 0 and 1 (the search tab's clear and
 * paste), while the names it needs (home.AuthSuccessAction, security.showBiometricPrompt,
 * StatelessLambda's kind 12) are not written. To bring it back, move the branch into
 * RecentsClipboardAction again.
 */
class RecentsClipboardAction(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                // The prompt needs a FragmentActivity; for any other context nothing happens.
                val fragmentActivity = context as? FragmentActivity
                if (fragmentActivity != null) {
                    showBiometricPrompt(
                        fragmentActivity,
                        "Authenticate",
                        "Verify to view private key",
                        AuthSuccessAction(state, 2),
                        StatelessLambda(12),
                    )
                }
            }
        }
    }
}
