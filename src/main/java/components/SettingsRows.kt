package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.SmallCornerRadius
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import deletion.DeleteDialog
import deletion.SettingsRow
import deletion.content
import theme.AppColors
import theme.CaptionTextStyle

/**
 * The settings screen's rows under the names the security section calls, for callers that hold a
 * U.p_2 composer; the trailing mask marks the arguments left at their defaults.
 */
object SettingsRows {
    /** A row with an icon, a title, an optional subtitle below it and a switch. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SwitchRow(
        icon: ImageVector,
        tint: Color,
        title: String,
        checked: Boolean,
        onCheckedChange: l4.k_2,
        theme: AppColors,
        subtitle: String?,
        enabled: Boolean,
        composer: U.p_2,
        changed: Int,
        defaults: Int,
    ) = composer.real.content {
        val shownSubtitle = if (defaults and 64 != 0) null else subtitle
        val isEnabled = if (defaults and 128 != 0) true else enabled
        SettingsRow(icon, tint, title, theme, Modifier) {
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                enabled = isEnabled,
                colors = SwitchDefaults.colors(checkedTrackColor = theme.accent),
            )
        }
        if (shownSubtitle != null) Text(shownSubtitle, color = theme.textSecondary, style = CaptionTextStyle)
    }

    /** [icon] in [tint] on a small rounded badge, the settings cards' leading icon. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun IconBadge(icon: ImageVector, tint: Color, theme: AppColors, composer: U.p_2, changed: Int) = composer.real.content {
        Box(Modifier.size(32.dp).clip(RoundedCornerShape(SmallCornerRadius)).background(theme.chip), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(18.dp))
        }
    }

    @JvmStatic
    fun RowDivider(theme: AppColors, composer: U.p_2, changed: Int) = DeleteDialog.SettingsDivider(theme, composer.real, changed)

    /** A tappable row with an icon, a title, an optional value and an optional chevron. */
    @JvmStatic
    fun ActionRow(
        icon: ImageVector,
        tint: Color,
        title: String,
        value: String?,
        showChevron: Boolean,
        onClick: l4.a_2,
        theme: AppColors,
        composer: U.p_2,
        changed: Int,
        defaults: Int,
    ) = DeleteDialog.SettingsActionRow(
        icon, tint, title, if (defaults and 8 != 0) null else value, showChevron, { onClick() }, theme, composer.real, changed, defaults,
    )

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SectionHeader(title: String, theme: AppColors, composer: U.p_2, changed: Int) = composer.real.content {
        deletion.SectionHeader(title, theme)
    }

    /** A section card around [content], a composable lambda with a column receiver. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SectionCard(theme: AppColors, content: Any, composer: U.p_2, changed: Int) = composer.real.content {
        deletion.SectionCard(theme) { c0.b_2.content3<ColumnScope>(content)(this, currentComposer, 0) }
    }
}
