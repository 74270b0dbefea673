package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.launch

/**
 * A horizontal drag of the slider's thumb: while the slider is enabled and has not fired, the thumb
 * follows the finger (ProgressOffsetJob); past 75% of the track it fires (ProgressAnimationJob).
 */
class DragHandler(
    private val scope: L5.c_2,
    private val minValue: Float,
    private val maxValue: Float,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val feedback: HapticFeedback,
    private val size: MutableFloatState,
    private val visible: MutableState<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val onHide: MutableState<() -> Unit>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        if (visible.value || !enabled.value) return
        change.consume()
        scope.launch {
            ProgressOffsetJob(minValue, maxValue, progress, dragAmount, size)()
            val track = (size.floatValue - minValue - maxValue * 2).coerceAtLeast(0f)
            if (track > 0f && progress.value / track >= 0.75f) {
                ProgressAnimationJob(minValue, maxValue, progress, feedback, size, visible, enabled, onHide)()
            }
        }
    }
}

/** The end of a drag: a thumb that has not fired springs back to the start. */
class DragEndHandler(
    private val scope: L5.c_2,
    private val enabled: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
    private val minValue: Float,
    private val maxValue: Float,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val size: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        if (!visible.value) scope.launch { progress.animateTo(0f, spring(dampingRatio = 0.7f)) }
    }
}
