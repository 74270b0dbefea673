package app.feed.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Deposit (DepositRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun FeedScreen(onBack: () -> Unit, modifier: Modifier? = null) {
}
