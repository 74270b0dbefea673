package app.trade.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The wallet tab. Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun WalletRoute(onFirstAction: () -> Unit, onSecondAction: () -> Unit, onThirdAction: () -> Unit, onFourthAction: () -> Unit, onExportKey: (String) -> Unit, onOpenToken: (String) -> Unit, modifier: Modifier? = null) {
}
