/*
 * Listens for horizontal drags on a pointer input scope and hands each drag step to a DragHandler
 * and the release to a DragEndHandler. Both handlers receive the same value range, progress
 * animatable, size, visibility, enabled flag and hide callback, so what one handler changes is
 * what the other reads. Invoking the job suspends for as long as gesture detection keeps running.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

class DragProgressJob(
    private val scope: L5.c_2,
    private val minValue: Float,
    private val maxValue: Float,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val feedback: HapticFeedback,
    private val size: MutableFloatState,
    private val visible: MutableState<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val onHide: MutableState<() -> Unit>
) {
    suspend operator fun invoke(owner: PointerInputScope) {
        owner.detectHorizontalDragGestures(
            onDragEnd = DragEndHandler(scope, enabled, visible, minValue, maxValue, progress, size),
            onHorizontalDrag = DragHandler(
                scope,
                minValue,
                maxValue,
                progress,
                feedback,
                size,
                visible,
                enabled,
                onHide
            )
        )
    }
}
