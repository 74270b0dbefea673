package app.compat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Export a wallet's key (ExportKeyRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun ExportDialog(walletId: String, onBack: () -> Unit, modifier: Modifier? = null) {
}
