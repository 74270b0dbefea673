package app.market.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The home tab: markets. Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun MarketScreen(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onOpenToken: (String) -> Unit, modifier: Modifier? = null) {
}
