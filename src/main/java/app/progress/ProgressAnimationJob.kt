/*
 * Settles the progress after release. If the progress has reached three quarters of the track
 * while enabled and not already shown, it fills the track, vibrates, runs the hide callback,
 * waits, then returns to zero. Otherwise it springs back to zero.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.delay

class ProgressAnimationJob(
    private val padding: Float,
    private val inset: Float,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val feedback: HapticFeedback,
    private val size: MutableFloatState,
    private val visible: MutableState<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val onHide: MutableState<() -> Unit>
) {
    suspend operator fun invoke() {
        // The track length is the size minus padding and both insets, and never below zero. For
        // example, size 300, padding 40 and inset 10 give 240.
        val maxOffset = (size.floatValue - padding - inset * 2).coerceAtLeast(0f)
        // A zero-length track yields ratio 0 instead of dividing by zero. Progress 180 on a 240
        // track gives 0.75, which passes the threshold.
        val ratio = if (maxOffset > 0f) (progress.value / maxOffset).coerceIn(0f, 1f) else 0f
        if (ratio >= 0.75f && !visible.value && enabled.value) {
            // The flag is set before the suspending steps, so the threshold check fails for any
            // call made before the flag is cleared at the end.
            visible.value = true
            progress.animateTo(maxOffset, tween(150))
            feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onHide.value()
            delay(500)
            progress.animateTo(0f, tween(300))
            visible.value = false
        } else {
            progress.animateTo(0f, spring(dampingRatio = 0.7f))
        }
    }
}
