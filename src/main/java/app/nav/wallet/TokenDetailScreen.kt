package app.nav.wallet

import androidx.compose.runtime.Composable

/** A token's details (TokenDetailRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun TokenDetailScreen(mint: String, onBack: () -> Unit) {
}
