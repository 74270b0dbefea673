package app.wallet.ui

import runtime.ReadableState

/** The recovery input changed (kind 0): keeps the text and clears the last error. */
class InputChangeHandler(val input: ReadableState, val error: ReadableState, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        input.value = text
        error.value = null
    }
}
