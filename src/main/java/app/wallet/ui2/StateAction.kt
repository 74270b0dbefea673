package app.wallet.ui2

import androidx.compose.runtime.MutableState

/**
 * Click handler that sets a flag; [kind] selects the value: 15 (the settings' Change PIN row) and 28
 * open (true), 29 closes (false).
 */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            15, 28 -> state.value = true
            29 -> state.value = false
        }
    }
}
