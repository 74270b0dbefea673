package app.wallet.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import theme.AppColors

/**
 * The texts and icons of the wallet menu's first three items (WalletMenuContent kind 0): an even
 * [kind] is an item's text, the odd one after it its icon: rename (0, 1), copy the address (2, 3)
 * and back up (4, 5).
 */
open class WalletMenuSlot(protected val colors: AppColors, protected val kind: Int) : (Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    open fun Content() {
        val (label, icon) = when (kind / 2) {
            0 -> "Rename" to Icons.Filled.Edit
            1 -> "Copy address" to Icons.Filled.ContentCopy
            else -> "Back up" to Icons.Filled.Key
        }
        if (kind % 2 == 0) Text(label, color = colors.text) else Icon(icon, contentDescription = null, tint = colors.textSecondary)
    }
}

/** A wallet menu item's click (kinds 0, 1 and 2 are its items): the menu closes, then [action] runs. */
class WalletMenuClick(private val action: () -> Unit, private val expanded: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (expanded as MutableState<Boolean>).value = false
        action()
    }
}
