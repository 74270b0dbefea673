package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle
import theme.monoText

/**
 * Head of the wallet tab: the selected wallet's name and address, its SOL balance ([balance], the
 * SolBalanceItem card), the portfolio total (SOL and the tokens held, once known) and the four
 * actions.
 */
@Composable
fun WalletHeader(
    address: String,
    name: String,
    balance: @Composable () -> Unit,
    totalUsd: Double,
    onSend: () -> Unit,
    onReceive: () -> Unit,
    onSwap: () -> Unit,
    onMore: () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(name, color = colors.text, style = TitleTextStyle)
        // Shortened as in the wallet pickers: first and last four characters.
        if (address.length > 8) {
            Text(address.take(4) + "..." + address.takeLast(4), color = colors.textMuted, style = monoText(13f))
        }
        Column(Modifier.padding(top = 12.dp)) { balance() }
        if (totalUsd > 0) {
            Text("Total $" + String.format("%,.2f", totalUsd), Modifier.padding(top = 8.dp), color = colors.text, style = LabelTextStyle)
        }
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("Withdraw" to onSend, "Deposit" to onReceive, "Swap" to onSwap, "Wallets" to onMore).forEach { (label, onClick) ->
                Button(onClick, Modifier.weight(1f), colors = ButtonDefaults.buttonColors(colors.surface, colors.text)) {
                    Text(label, style = LabelTextStyle)
                }
            }
        }
    }
}
