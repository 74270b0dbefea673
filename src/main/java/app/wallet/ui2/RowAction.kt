package app.wallet.ui2

import androidx.compose.runtime.MutableState
import com.sydario.wallet.service.SavedAddress

/**
 * A saved address row's rename ([kind] 0, its only one): the address into [editing] and its name
 * into [name], which the rename dialog shows.
 */
class RowAction(
    private val address: SavedAddress,
    private val editing: MutableState<Any?>,
    private val name: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        name.value = address.name
        editing.value = address
    }
}
