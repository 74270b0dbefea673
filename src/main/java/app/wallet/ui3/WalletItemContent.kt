package app.wallet.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppIcons
import app.theme.Typography
import app.trading.TradingMode
import com.sydario.wallet.data.model.StoredWallet

@Composable
fun WalletItemContent(isSelected: Boolean, colors: AppColors, wallet: StoredWallet) {
    // Keeps the first and last four characters of the key, so a 44-character key shows as 11. Keys
    // under eight characters repeat characters in both halves.
    var text: String =
        wallet.name + " — " + wallet.publicKey.take(4) + "..." + wallet.publicKey
            .takeLast(4)
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text beside the icon names the wallet, so the icon has no content description.
        Icon(
            imageVector = if (isSelected) AppIcons.walletSelected else AppIcons.wallet,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isSelected) colors.accentGreen else colors.textMuted
        )
        Text(text = text, color = colors.textPrimary, style = Typography.text13)
    }
}

@Composable
fun WalletItemContent(mode: TradingMode, selected: Boolean, owner: TradingMode) {
    Row {
        // This when must cover every TradingMode, so adding a mode requires a branch here.
        val label = when (mode) {
            TradingMode.SELL -> stringResource(2131689812)
            TradingMode.BUY -> stringResource(2131689811)
            TradingMode.HOLD -> stringResource(2131689813)
        }
        Text(text = label)
        // Only the currently chosen option shows the marker icon.
        if (owner == mode) {
            // The spacer only exists with the marker, so unmarked labels have no trailing gap.
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = if (selected) AppIcons.activeMarker else AppIcons.inactiveMarker,
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
        }
    }
}
