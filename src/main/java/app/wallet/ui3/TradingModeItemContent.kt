package app.wallet.ui3

// The trade settings' mode label (moved out of WalletItemContent.kt: TradingMode belongs to the
// quick buy/sell flow, which is not built yet).

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppIcons
import app.trading.TradingMode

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
