package wallet.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import home.AuthSuccessAction
import security.showBiometricPrompt

/**
 * Kind 0 clears the recents, 1 pastes from the clipboard, and any other value asks for biometric
 * auth.
 */
class RecentsClipboardAction(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Same file and key that SaveRecentSearchAction writes.
                context.getSharedPreferences("search_recents", Context.MODE_PRIVATE).edit().remove("recent_searches").apply()
                state.value = emptyList<Any?>()
            }
            1 -> {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read. The result is null when the clipboard is empty
                // or the item has no text.
                val clip = cm.primaryClip?.getItemAt(0)?.text?.toString()
                // A blank clip leaves the current value unchanged.
                if (!clip.isNullOrBlank()) {
                    state.value = clip.trim()
                }
            }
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
