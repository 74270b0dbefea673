/*
 * Shows the choice of quote currency for trades. A row holds one label button each for SOL and
 * USDC, and the button equal to the current value of the passed state is highlighted. Tapping a
 * button launches walletRequestJob on the given scope with that option. A caption below mentions
 * USDC when trade mode is enabled.
 */
package app.token.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.captionStyle
import app.ui.labelButton
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of the "BUY/SELL WITH" section: one option per quote currency. */
@Composable
internal fun TradeModeSection(
    tradeModeEnabled: Boolean,
    colors: AppColors,
    settingsSink: CoroutineScope,
    signEnv: TokenRepository,
    wallet: MutableState<String>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (option in listOf("SOL", "USDC")) {
            // This composable never writes wallet itself, so the highlight moves only when the
            // caller's state changes after the job runs.
            labelButton(option, wallet.value == option, colors) {
                settingsSink.launch { walletRequestJob(signEnv, option) }
            }
        }
    }
    // The caption depends only on tradeModeEnabled, not on which button is highlighted.
    if (tradeModeEnabled) {
        Text(
            "Trades will use USDC via Jupiter Ultra",
            modifier = Modifier.padding(top = 4.dp),
            color = colors.textSecondary,
            style = captionStyle,
        )
    }
}
