package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Import a wallet (ImportWalletRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun ActionScreen(onImported: () -> Unit, onBack: () -> Unit, modifier: Modifier? = null) {
}
