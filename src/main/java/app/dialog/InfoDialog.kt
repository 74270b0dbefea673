package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Withdraw (WithdrawRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun InfoDialog(onBack: () -> Unit, modifier: Modifier? = null) {
}
