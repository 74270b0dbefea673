/*
 * Shakes a value after a failed PIN try, swinging to ±10 three times, then back to 0.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.shakeAnimation(
        animatable: Animatable<Float, *>,
        stateHolder: MutableState<PinUiState>
    ) {
        // No recorded attempts means no failure yet, so nothing moves.
        if (stateHolder.value.attempts <= 0) return
        repeat(3) {
            // Each swing takes 50 ms, so a shake lasts 350 ms including the settle.
            animatable.animateTo(10f, tween(50)); animatable.animateTo(-10f, tween(50))
        }
        animatable.animateTo(0f, tween(50))
    }
