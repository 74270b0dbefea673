package app.trade.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.theme.SydarioColors
import app.token.detail.TrenchSettingsSheetContent
import app.trench.ParsingTextHandler
import app.trench.TrenchFilter
import theme.BodyTextStyle
import theme.CaptionTextStyle

/** A number field: its text as typed, [onValueChange] with the number it reads as (null if none). */
@Composable
fun DoubleTextField(value: Double?, label: String, onValueChange: (Double?) -> Unit, modifier: Modifier = Modifier, colors: SydarioColors) =
    NumberField(value, label, onValueChange, modifier, colors, 1)

/** A whole-number field, as [DoubleTextField]. */
@Composable
fun EditableField(value: Int?, label: String, onValueChange: (Int?) -> Unit, modifier: Modifier?, colors: SydarioColors) =
    NumberField(value, label, onValueChange, modifier ?: Modifier, colors, 0)

/** ParsingTextHandler's mode: 0 reads whole numbers, 1 decimals. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun NumberField(value: Number?, label: String, onValueChange: (Nothing) -> Unit, modifier: Modifier, colors: SydarioColors, mode: Int) {
    val text = remember { U.Z_2(mutableStateOf(shown(value))) }
    // A value set from outside (a reset) replaces the text; the value the text reads as doesn't.
    LaunchedEffect(value) {
        val read: Number? = if (mode == 0) text.value.toIntOrNull() else text.value.toDoubleOrNull()
        if (read != value) text.value = shown(value)
    }
    OutlinedTextField(
        text.value,
        ParsingTextHandler(onValueChange as (Any?) -> Unit, text, mode),
        modifier,
        label = { Text(label, style = CaptionTextStyle) },
        singleLine = true,
        textStyle = BodyTextStyle,
        keyboardOptions = KeyboardOptions(keyboardType = if (mode == 0) KeyboardType.Number else KeyboardType.Decimal),
        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = colors.text, unfocusedTextColor = colors.text, focusedBorderColor = colors.accent),
    )
}

private fun shown(value: Number?): String = when {
    value == null -> ""
    value is Double && value % 1.0 == 0.0 -> value.toLong().toString()
    else -> value.toString()
}

/** A row with a label and a switch. */
@Composable
fun switchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, colors: SydarioColors) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = colors.text, style = BodyTextStyle)
        Switch(checked, onCheckedChange, colors = SwitchDefaults.colors(checkedTrackColor = colors.accent))
    }
}

/** The trenchscope filter sheet for one page ([title]), with its sections and reset. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderTransactionFilterTab(
    filter: TrenchFilter,
    title: String,
    onFilterChange: (TrenchFilter) -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    colors: SydarioColors,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.surface) {
        TrenchSettingsSheetContent(title, colors, onReset, filter, onFilterChange)
    }
}
