package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import theme.LabelTextStyle
import theme.LocalAppColors

/**
 * Swipe to confirm: a track with [label] and a thumb that follows the finger (DragProgressJob);
 * past 75% of the track it runs [onConfirm] with haptic feedback, else it springs back. It does
 * nothing while not [enabled].
 */
@Composable
fun SwipeToConfirm(label: String, enabled: Boolean, onConfirm: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val progress = remember { Animatable(0f) }
    val width = remember { mutableFloatStateOf(0f) }
    val fired = remember { mutableStateOf(false) }
    val enabledState = remember { mutableStateOf(enabled) }.also { it.value = enabled }
    val action = remember { mutableStateOf(onConfirm) }.also { it.value = onConfirm }
    val thumb = with(LocalDensity.current) { 48.dp.toPx() }
    val inset = with(LocalDensity.current) { 4.dp.toPx() }
    Box(
        Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(28.dp)).background(colors.surfaceVariant)
            .alpha(if (enabled) 1f else 0.5f)
            .onSizeChanged { width.floatValue = it.width.toFloat() }
            .pointerInput(Unit) { DragProgressJob(scope, thumb, inset, progress, haptic, width, fired, enabledState, action)(this) },
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(label, Modifier.align(Alignment.Center), color = colors.textSecondary, style = LabelTextStyle)
        Box(
            Modifier.offset { IntOffset(progress.value.roundToInt(), 0) }.padding(4.dp).size(48.dp).clip(CircleShape).background(colors.accent),
            contentAlignment = Alignment.Center,
        ) { Icon(Icons.AutoMirrored.Filled.ArrowForward, null, tint = colors.onAccent) }
    }
}
