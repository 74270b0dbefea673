package app.compat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The trenchscope tab. Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun SelectScreen(onOpenToken: (String) -> Unit, modifier: Modifier? = null) {
}
