package app.wallet.ui2

import androidx.compose.runtime.MutableState

/** Click handler that sets a flag; [kind] selects the value: 28 opens (true), 29 closes (false). */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            28 -> state.value = true
            29 -> state.value = false
        }
    }
}
