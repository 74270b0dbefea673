/*
 * Renders the body of the trench filter sheet for the page called `name`. It is a scrolling column
 * with a formatted heading, eight settings sections and a reset button. Every section gets the
 * same `filter` and reports edits through `onFilterChange`, so the caller holds the filter state
 * and this code only reads it. The button calls `onReset` and leaves the filter as it is.
 */
package app.token.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SydarioColors
import app.theme.SydarioRadius
import app.theme.SydarioType
import app.trench.SettingsItemContent
import app.trench.TrenchFilter
import components.SettingsSection

// Bottom sheet with the trench filter settings
@Composable
internal fun ColumnScope.TrenchSettingsSheetContent(
    name: String,
    colors: SydarioColors,
    onReset: () -> Unit,
    filter: TrenchFilter,
    onFilterChange: (TrenchFilter) -> Unit,
) {
    // The padding comes after `verticalScroll`, so it sits inside the scrolled area and moves with
    // the sections, which may be taller than the sheet.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp),
    ) {
        // The resource string is a format pattern, and `name` fills its placeholder through
        // `String.format` in the default locale.
        Text(
            String.format(stringResource(2131689607), name),
            Modifier.padding(bottom = 20.dp),
            color = colors.textPrimary,
            style = SydarioType.heading(16f),
        )
        // This section calls the `SettingsItemContent` overload that takes no number. Each call's
        // result is invoked at once inside the section's content, so it runs on every
        // recomposition.
        SettingsSection(stringResource(2131689601), colors) { SettingsItemContent(filter, colors, onFilterChange)() }
        // From here on, the sections differ only in their title and in the number 1 to 7 they
        // pass; the argument order differs from the first call.
        SettingsSection(stringResource(2131689602), colors) { SettingsItemContent(filter, onFilterChange, colors, 1)() }
        SettingsSection(stringResource(2131689609), colors) { SettingsItemContent(filter, onFilterChange, colors, 2)() }
        SettingsSection(stringResource(2131689599), colors) { SettingsItemContent(filter, onFilterChange, colors, 3)() }
        SettingsSection(stringResource(2131689608), colors) { SettingsItemContent(filter, onFilterChange, colors, 4)() }
        SettingsSection(stringResource(2131689604), colors) { SettingsItemContent(filter, onFilterChange, colors, 5)() }
        SettingsSection(stringResource(2131689594), colors) { SettingsItemContent(filter, onFilterChange, colors, 6)() }
        SettingsSection(stringResource(2131689605), colors) { SettingsItemContent(filter, onFilterChange, colors, 7)() }
        Spacer(Modifier.height(12.dp))

        // Reset button
        Box(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(SydarioRadius.md))
                .background(colors.danger.copy(alpha = 0.1f))
                .clickable { onReset() }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label uses the danger colour, which matches the button's background of the same
            // colour at 10% alpha.
            Text(stringResource(2131689606), color = colors.danger, style = SydarioType.label)
        }
    }
}
