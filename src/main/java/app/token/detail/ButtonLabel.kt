/*
 * Lays out a button's content inside a Row: an optional small icon followed by a gap, then one
 * label chosen from four string resources and drawn with the shared label font and a style built
 * from the value 15.
 */
package app.token.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sheet.BuySheetIcons
import app.theme.Typography
import com.sydario.wallet.R

@Composable
internal fun RowScope.ButtonLabel(
    variant: Int,
    showIcon: Boolean,
) {
    // The icon is 14dp and the 4dp spacer separates it from the text; without the icon, the text
    // starts at the row's edge.
    if (showIcon) {
        val icon = BuySheetIcons.icon()
        Icon(icon, null, Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
    }

    // Only variant 0 picks the first resource of each pair; any other value, such as 1, 2 or -1,
    // falls to the second one.
    val text = if (showIcon) {
        if (variant == 0) stringResource(R.string.photos_web_diagnostics_print_dialog_cancel_progress_button)
        else stringResource(R.string.photos_web_banner_add_to_shared_album_button_text)
    } else {
        if (variant == 0) stringResource(R.string.single_image_native_sawtooth_chart_data_points_label)
        else stringResource(R.string.s_share_event_confirmation_title)
    }

    val padding15 = Typography.padding15(15f)
    Text(
        text = text,
        fontFamily = Typography.labelStyle,
        style = padding15,
    )
}
