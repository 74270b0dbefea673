/*
 * Renders one section of a trench filter editor in Compose, picked by the integer i: an age
 * slider, paired or single numeric fields, or a group of switches. The class keeps no state of its
 * own. Every edit builds a copy of settings with one field changed and passes it to onValueChange,
 * so the caller must store that copy and pass it back for the control to show the new value. The
 * modifier field supplies the colours for every control.
 */
package app.trench

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SydarioColors
import app.trade.ui.DoubleTextField
import app.trade.ui.EditableField
import app.trade.ui.switchRow
import androidx.compose.ui.res.stringResource
import theme.monoText

class SettingsItemContent(
    val settings: TrenchFilter,
    val onValueChange: (TrenchFilter) -> Unit,
    val modifier: SydarioColors,
    val i: Int,
) {

    /**
     * Sets i to 0, so instances built this way always show the age slider. The colours come before
     * the callback here, the reverse of the primary constructor's order.
     */
    constructor(
        settings: TrenchFilter,
        modifier: SydarioColors,
        onValueChange: (TrenchFilter) -> Unit,
    ) : this(settings, onValueChange, modifier, 0)

    @Composable
    operator fun invoke() {
        // Cases 0 to 6 each show one filter. Any other value of i, including negative ones, falls
        // through to the switch group.
        when (i) {
            0 -> {
                // Slider from one minute to one day, value in seconds
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The slider has no steps, so maxAgeSec can take fractional seconds. Each drag
                    // event converts the Float back to Double and emits a new copy.
                    Slider(
                        value = settings.maxAgeSec.toFloat(),
                        onValueChange = { onValueChange(settings.copy(maxAgeSec = it.toDouble())) },
                        modifier = Modifier.weight(1f),
                        enabled = true,
                        valueRange = 60f..86400f,
                        colors = SliderDefaults.colors(thumbColor = modifier.text, activeTrackColor = modifier.text),
                    )
                    Spacer(Modifier.width(8.dp))
                    // Shown in whole minutes, hours or days
                    val maxAgeLabel = when {
                        // toInt truncates the quotient, so 5400 seconds shows as 1h and 3599 shows
                        // as 59m. At exactly 86400 the else branch gives 1d.
                        settings.maxAgeSec < 3600 -> "${(settings.maxAgeSec / 60).toInt()}m"
                        settings.maxAgeSec < 86400 -> "${(settings.maxAgeSec / 3600).toInt()}h"
                        else -> "${(settings.maxAgeSec / 86400).toInt()}d"
                    }
                    // The fixed 40dp width keeps the slider's length steady as the label text
                    // changes.
                    Text(maxAgeLabel, style = monoText(12f), color = modifier.text, modifier = Modifier.width(40.dp))
                }
            }
            1 -> {
                // Both fields get weight 1f, so the lower and upper market cap bounds split the
                // row width evenly.
                Row {
                    DoubleTextField(settings.minMcapSol, stringResource(2131689603), { onValueChange(settings.copy(minMcapSol = it)) }, Modifier.weight(1f), modifier)
                    Spacer(Modifier.width(10.dp))
                    DoubleTextField(settings.maxMcapSol, stringResource(2131689600), { onValueChange(settings.copy(maxMcapSol = it)) }, Modifier.weight(1f), modifier)
                }
            }
            // Single fields pass colors by name and set no weight modifier, unlike the paired
            // rows.
            2 -> DoubleTextField(settings.minVolume, stringResource(2131689603), { onValueChange(settings.copy(minVolume = it)) }, colors = modifier)
            3 -> EditableField(settings.minHolders, stringResource(2131689603), { onValueChange(settings.copy(minHolders = it)) }, null, modifier)
            4 -> DoubleTextField(settings.maxTop10Pct, stringResource(2131689600), { onValueChange(settings.copy(maxTop10Pct = it)) }, colors = modifier)
            5 -> EditableField(settings.minBuys, stringResource(2131689603), { onValueChange(settings.copy(minBuys = it)) }, null, modifier)
            6 -> {
                Row {
                    DoubleTextField(settings.minBondingPct, stringResource(2131689603), { onValueChange(settings.copy(minBondingPct = it)) }, Modifier.weight(1f), modifier)
                    Spacer(Modifier.width(10.dp))
                    DoubleTextField(settings.maxBondingPct, stringResource(2131689600), { onValueChange(settings.copy(maxBondingPct = it)) }, Modifier.weight(1f), modifier)
                }
            }
            else -> {
                Column {
                    // Each switch flips one Boolean in a fresh copy. The four are independent, so
                    // any combination can be on at once.
                    switchRow(stringResource(2131689595), settings.requireTwitter, { onValueChange(settings.copy(requireTwitter = it)) }, modifier)
                    switchRow(stringResource(2131689596), settings.requireWebsite, { onValueChange(settings.copy(requireWebsite = it)) }, modifier)
                    switchRow(stringResource(2131689597), settings.hideSus, { onValueChange(settings.copy(hideSus = it)) }, modifier)
                    switchRow(stringResource(2131689598), settings.hideNoName, { onValueChange(settings.copy(hideNoName = it)) }, modifier)
                }
            }
        }
    }

}
