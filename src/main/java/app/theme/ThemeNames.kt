package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The palette under the names that the trade and PnL screens read. */
typealias AppColors = SydarioColors
typealias ThemeColors = SydarioColors

/** The corner radii of Spacing under the names that the trade screens read. */
object Dimens {
    val buttonRadius: Dp get() = Spacing.medium.dp
    val cornerRadius: Dp get() = Spacing.small.dp
}

val captionStyle: TextStyle get() = theme.CaptionTextStyle

fun headingStyle(size: Float): TextStyle = theme.boldText(size)
