/*
 * Draws a code-entry header whose six dots track the length of one of two string states, picked by
 * a step counter, above a hidden numeric field and an optional error line. Typed text goes from
 * the field to a PinEntryHandler, which is built from the screen's arguments and given the step
 * counter, both code states and the message state. The composable only reads these states and
 * writes none of them. The dots, field and message therefore redraw whenever the handler or any
 * other holder changes them.
 */
package app.wallet.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.Typography
import app.theme.WalletColors
import app.wallet.PinManager
import app.wallet.pin.PinEntryHandler

// Six-dot code entry: the dots fill as digits go into a hidden number field, with an optional error line below
@Composable
fun WalletHeaderItem(
    index: PinManager,
    columnProperties: String,
    onRequestBiometric: () -> Unit,
    symbol: String,
    visible: MutableIntState,
    onWalletClick: MutableState<String>,
    onCreateClick: MutableState<String>,
    walletName: WalletColors,
    listLabel: MutableState<String?>
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier.padding(vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Steps 0 and 1 read the first value, later steps the second
            val pinValue = when (visible.intValue) {
                0, 1 -> onWalletClick.value
                else -> onCreateClick.value
            }
            // Each dot compares its index with the value's length. With a length of 3, dots 0 to 2
            // take accentGreen and dots 3 to 5 take bg3. An empty value leaves all six grey, and a
            // value longer than six still fills only six.
            for (dotIdx in 0..5) {
                Box(
                    modifier = Modifier.size(12.dp).background(
                        if (dotIdx < pinValue.length) walletName.accentGreen else walletName.bg3,
                        CircleShape
                    )
                )
            }
        }
        // At 1dp with transparent text the field is effectively invisible; it is there to raise
        // the numeric-password keyboard. Its value follows the same step rule as the dots, so it
        // holds the string they display.
        BasicTextField(
            value = when (visible.intValue) {
                0, 1 -> onWalletClick.value
                else -> onCreateClick.value
            },
            onValueChange = remember(index, columnProperties, onRequestBiometric, symbol) {
                PinEntryHandler(
                    index,
                    columnProperties,
                    onRequestBiometric,
                    symbol,
                    visible,
                    onWalletClick,
                    listLabel,
                    onCreateClick
                )
            },
            modifier = Modifier.size(1.dp),
            textStyle = Typography.scaled(1f).copy(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        // Reading listLabel during composition ties this composable to that state, so clearing it
        // to null removes the line and setting text shows it in the error colour.
        val message = listLabel.value
        if (message != null) {
            Text(message, color = walletName.error, style = Typography.caption)
        }
    }
}
