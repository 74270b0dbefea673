/*
 * Attaches drag gesture detection to a pointer input scope, using a DragHandler built from source
 * and target as the onDrag callback; load suspends while detection runs.
 */
package app.token.detail

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gesture.DragSource

internal class StateCollector(
    private val source: DragSource,
    private val target: MutableState<Any>,
) {

    suspend fun load(scope: PointerInputScope) {
        scope.detectDragGestures(onDrag = DragHandler(source, target))
    }
}
