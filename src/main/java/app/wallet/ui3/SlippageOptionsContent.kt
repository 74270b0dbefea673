/*
 * Draws one row of selectable chips, chosen by optionKind, and saves the tapped choice to the
 * TokenRepository on the given scope. Kind 0 lists every PresetOption and launches SaveSuspend
 * with it. Kind 1 offers four SOL amounts saved through saveAmount, and any other kind offers a
 * different four saved through saveThreshold. A chip is highlighted when selectedSlippage equals
 * its value. The row never writes selectedSlippage itself, so the highlight moves only when the
 * caller updates that state.
 */
package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppDimens
import theme.AppType as AppTypography
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * selectedSlippage is star-projected. Kind 0 compares it with PresetOption entries, while the
 * other kinds cast it to Number, which throws ClassCastException if it holds anything else.
 */
class SlippageOptionsContent(private val colors: AppColors, private val scope: CoroutineScope, private val settingsManager: TokenRepository, private val selectedSlippage: MutableState<*>, private val optionKind: Int) {

    // optionKind 0 shows the execution engines, 1 and every other value show a row of SOL amounts
    // (the priority fee, and the Jito tip)
    @Composable
    operator fun invoke() {
        when (optionKind) {
            0 -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                PresetOption.entries.forEach { option ->
                    val isActive = selectedSlippage.value == option
                    Text(
                        text = option.label,
                        modifier = Modifier
                            .clip(RoundedCornerShape(AppDimens.cornerRadius))
                            .background(if (isActive) colors.accentPurple else colors.surfaceVariant)
                            .clickable { scope.launch(block = SaveSuspend(settingsManager, option, null)) }
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        color = if (isActive) colors.textPrimary else colors.textSecondary,
                        style = AppTypography.chipLabel
                    )
                }
            }
            1 -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                listOf(0.0005, 0.001, 0.005, 0.01).forEach { pct ->
                    val isActive = (selectedSlippage.value as Number).toDouble() == pct
                    Text(
                        text = "%.4f".format(pct).trimEnd('0').trimEnd('.') + " SOL",
                        modifier = Modifier
                            .clip(RoundedCornerShape(AppDimens.cornerRadius))
                            .background(if (isActive) colors.accentPurple else colors.surfaceVariant)
                            .clickable { scope.launch { settingsManager.saveAmount(pct) } }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = if (isActive) colors.textPrimary else colors.textSecondary,
                        style = AppTypography.sized(11f)
                    )
                }
            }
            else -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Same chip layout as kind 1, but the smallest value is 0.0001 and taps are saved
                // through saveThreshold instead of saveAmount.
                listOf(0.0001, 0.001, 0.005, 0.01).forEach { pct ->
                    val isActive = (selectedSlippage.value as Number).toDouble() == pct
                    Text(
                        text = "%.4f".format(pct).trimEnd('0').trimEnd('.') + " SOL",
                        modifier = Modifier
                            .clip(RoundedCornerShape(AppDimens.cornerRadius))
                            .background(if (isActive) colors.accentPurple else colors.surfaceVariant)
                            .clickable { scope.launch { settingsManager.saveThreshold(pct) } }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = if (isActive) colors.textPrimary else colors.textSecondary,
                        style = AppTypography.sized(11f)
                    )
                }
            }
        }
    }
}
