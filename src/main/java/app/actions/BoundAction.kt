package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import com.sydario.wallet.data.model.WalletGroup
import com.sydario.wallet.service.SavedAddress

/**
 * A click over the values it is bound to, by [kind]: 5 copies the saved address in [payload] with
 * the clipboard of the context in [target]; 6 marks the saved address in [target] for deletion (its
 * id into the state in [payload]); 13 hands the group in [payload] to the callback in [target] (the
 * wallet group row's trailing button).
 */
@Suppress("UNCHECKED_CAST")
class BoundAction(private val target: Any?, private val kind: Int, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                val address = payload as SavedAddress
                val clipboard = (target as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(address.name, address.address))
            }
            6 -> (payload as MutableState<Any?>).value = (target as SavedAddress).id
            13 -> (target as (Any?) -> Unit)(payload as WalletGroup)
        }
    }
}
