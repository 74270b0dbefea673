package app.groupbuy.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Create a wallet (CreateWalletRoute). Empty until its flow is built (README, "Left out of the build"). */
@Composable
fun CreateWalletScreen(onWalletCreated: () -> Unit, onBack: () -> Unit, modifier: Modifier? = null) {
}
