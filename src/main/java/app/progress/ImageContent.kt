package app.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import theme.LabelTextStyle
import theme.LocalAppColors

/** The placeholder of an image slot: a solid circle with the first letter of [model] (a token's symbol), drawn at [alpha]. */
@Composable
fun ImageContent(model: String, alpha: Float, modifier: Modifier) {
    val colors = LocalAppColors.current
    Box(modifier.alpha(alpha).clip(CircleShape).background(colors.chip), contentAlignment = Alignment.Center) {
        Text(model.take(1).uppercase(), color = colors.textPrimary, style = LabelTextStyle)
    }
}
