/*
 * Draws one wallet row: an icon that marks selection, next to a label made of the wallet name and
 * a shortened public key.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppIcons
import com.sydario.wallet.data.model.StoredWallet
import theme.AppColors
import theme.BodyTextStyle

@Composable
fun WalletItemContent(isSelected: Boolean, colors: AppColors, wallet: StoredWallet) {
    // The label keeps the first and last four key characters: name Main with key ABCDEFGHIJ gives
    // "Main — ABCD...GHIJ". Keys shorter than eight characters overlap.
    var text: String =
        wallet.name + " — " + wallet.publicKey.take(4) + "..." + wallet.publicKey
            .takeLast(4)
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection changes both the icon and its tint, while the label color stays the same.
        Icon(
            imageVector = if (isSelected) AppIcons.walletSelected else AppIcons.wallet,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isSelected) colors.accent else colors.textMuted
        )
        Text(text = text, color = colors.textPrimary, style = BodyTextStyle)
    }
}
