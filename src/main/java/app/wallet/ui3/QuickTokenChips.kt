/*
 * Draws a row of two fixed token chips, SOL and USDC, and highlights the one equal to
 * selectedSymbol, with an optional notice line below. Tapping a chip passes its symbol, along with
 * the onSelect scope holder and the onTokenClick repository, to LaunchWithText. The row reads the
 * selection but never writes it.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.coroutines.CoroutineScopeHolder
import app.theme.AppColors
import app.theme.Radius
import app.theme.Typography
import app.token.detail.LaunchWithText
import app.wallet.TokenRepository

@Composable
fun QuickTokenChips(
    showNotice: Boolean,
    style: AppColors,
    onSelect: CoroutineScopeHolder,
    onTokenClick: TokenRepository,
    selectedSymbol: MutableState<String>
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The symbols are hard-coded, so a selectedSymbol that matches neither leaves both chips
        // unselected.
        listOf("SOL", "USDC").forEach { symbol ->
            val selected = selectedSymbol.value == symbol
            // Modifier order matters: clip comes before background so the fill takes the rounded
            // chip shape, and padding comes after clickable so the touch area covers the padding.
            Text(
                text = symbol,
                modifier = Modifier
                    .clip(RoundedCornerShape(Radius.chip))
                    .background(if (selected) style.accentGreen else style.bg3)
                    .clickable {
                        LaunchWithText(
                            coroutineScopeHolder = onSelect,
                            tokenRepository = onTokenClick,
                            symbol = symbol,
                            ignored = 1
                        )
                    }
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                color = if (selected) style.bg0 else style.textSecondary,
                style = Typography.text12
            )
        }
    }
    // The notice is emitted after the Row rather than inside it, so the calling container decides
    // where it sits.
    if (showNotice) {
        Text(
            text = "Trades will use USDC via Jupiter Ultra",
            color = style.textMuted,
            style = Typography.text11
        )
    }
}
