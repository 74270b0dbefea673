package wallet.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Kind 0 clears the recents and 1 pastes from the clipboard. The biometric kind (any other value)
 * is in RecentsClipboardAction.2.kt, out of the build until the names it needs are written.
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
        }
    }
}
