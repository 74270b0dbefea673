/*
 * Handles taps on a pointer input scope. Presses go to a StateObserverAction over the state, and
 * completed taps go to a DispatchFunction built with 3 and the change callback.
 */
package app.progress

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gesture.StateObserverAction
import app.iter.DispatchFunction

class StateObserverJob(private val state: MutableState<Any?>, private val onChange: () -> Unit) {
    suspend operator fun invoke(owner: PointerInputScope) {
        owner.detectTapGestures(
            onPress = StateObserverAction(state, null),
            onTap = DispatchFunction(3, onChange)
        )
    }
}
