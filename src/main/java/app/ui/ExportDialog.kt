package app.ui

import androidx.compose.runtime.MutableState

/** The setter of a screen's shown flag that ActionDispatcher kind 8 calls after its haptic. */
object ExportDialog {
    @JvmStatic
    fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }
}
