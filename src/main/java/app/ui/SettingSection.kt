/*
 * Two stateless building blocks of the trade settings sheet: a section with a muted overline title
 * above caller content, and a selectable text chip. The caller owns the selected flag and the
 * click handler.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.Dimens
import theme.LabelTextStyle
import theme.OverlineTextStyle

/** A titled section of the trade settings sheet. */
@Composable
fun SettingSection(title: String, colors: AppColors, content: @Composable () -> Unit) {
    // content() emits directly into this Column, so each element it places is also spaced 8 dp
    // apart, like the title.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = colors.textSecondary, style = OverlineTextStyle)
        content()
    }
}

/** A chip with [label], in the accent while [selected]. */
@Composable
fun labelButton(label: String, selected: Boolean, colors: AppColors, onClick: () -> Unit) {
    // Modifier order matters here: clip before background keeps the fill inside the rounded
    // corners, and clickable before padding makes the padded area part of the touch target.
    Text(
        label,
        Modifier.clip(RoundedCornerShape(Dimens.cornerRadius)).background(if (selected) colors.accentPurple else colors.surfaceVariant)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
        color = if (selected) colors.textPrimary else colors.textSecondary,
        style = LabelTextStyle,
    )
}
