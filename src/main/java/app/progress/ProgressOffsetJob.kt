/*
 * Moves the progress instantly by a fixed offset, clamped to the same track length that
 * ProgressAnimationJob computes.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

class ProgressOffsetJob(
    private val padding: Float,
    private val inset: Float,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val offset: Float,
    private val size: MutableFloatState
) {
    suspend operator fun invoke() {
        val maxOffset = (size.floatValue - padding - inset * 2).coerceAtLeast(0f)
        // Progress 230 plus offset 20 on a 240 track stops at 240. A negative offset cannot go
        // below zero.
        val next = (progress.value + offset).coerceIn(0f, maxOffset)
        progress.snapTo(next)
    }
}
