package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The wallet list (WalletListRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun DeleteDialog(onFirstAction: () -> Unit, onExportKey: (String) -> Unit, onSecondAction: () -> Unit, extra: Any? = null, modifier: Modifier? = null) {
}
