package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The corner radii of Spacing under the names that the sheets read. */
object SydarioRadius {
    val md: Dp get() = Spacing.medium.dp
    val banner: Dp get() = Spacing.medium.dp
    val card: Dp get() = Spacing.medium.dp
}
