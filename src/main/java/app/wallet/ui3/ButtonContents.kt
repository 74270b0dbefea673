/*
 * Supplies ready-made Compose content lambdas that callers pass as the content slot of buttons,
 * lazy-list items or other containers, so the same label, icon and spacing appear wherever they
 * are used. Button contents have a RowScope receiver and emit their children in row order: a text
 * label alone, or an icon, a fixed-width spacer and a label. List headers have a LazyItemScope
 * receiver, and InnerBox wraps any composable in a full-width box. Each lambda is built once when
 * the object is initialised and then shared.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydario.wallet.R
import theme.ButtonLetterSpacing
import theme.LabelTextStyle
import app.wallet.common.calendarIcon
import app.wallet.common.listIcon
import app.wallet.components.ListItemHeader
import app.wallet.icons.settingsIcon

object ButtonContents {
    @JvmField
    val ContinueButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.generic_continue), style = LabelTextStyle)
    }

    @JvmField
    val ConfirmButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.generic_confirm), style = LabelTextStyle)
    }

    /**
     * Differs from ConfirmButton only in overriding the style's letter spacing with
     * ButtonLetterSpacing.
     */
    @JvmField
    val ConfirmTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generic_confirm),
            style = LabelTextStyle,
            letterSpacing = ButtonLetterSpacing
        )
    }

    @JvmField
    val ChoiceButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.generic_choice), style = LabelTextStyle)
    }

    /**
     * Uses its own string resource and also overrides letter spacing with ButtonLetterSpacing.
     */
    @JvmField
    val ChoiceButtonBold: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generic_choice_bold),
            style = LabelTextStyle,
            letterSpacing = ButtonLetterSpacing
        )
    }

    /**
     * The icon has a null contentDescription, so accessibility services announce only the label
     * text; the 18 dp icon is followed by a 10 dp gap.
     */
    @JvmField
    val AddCircleButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.AddCircle,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = stringResource(id = R.string.wallet_add_wallet),
            style = LabelTextStyle
        )
    }

    /**
     * Same layout as AddCircleButton but with an 8 dp gap between the 18 dp icon and the label.
     */
    @JvmField
    val AddGroupOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.GroupAdd,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = R.string.wallet_add_group),
            style = LabelTextStyle
        )
    }

    /**
     * settingsIcon() is called inside the lambda, so it runs on each composition of this content.
     */
    @JvmField
    val SettingsOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = settingsIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = R.string.wallet_loc_settings),
            style = LabelTextStyle
        )
    }

    /**
     * Uses a smaller 16 dp icon with a 10 dp gap, the same sizing as ListOutlinedButton.
     */
    @JvmField
    val CalendarOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = calendarIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = stringResource(id = R.string.reminder_source_calendar),
            style = LabelTextStyle
        )
    }

    @JvmField
    val ListOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = listIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = stringResource(id = R.string.reminder_source_list),
            style = LabelTextStyle
        )
    }

    /**
     * The LazyItemScope receiver means this can only be used as item content inside a lazy list;
     * the header text is a literal string, not a resource.
     */
    @JvmField
    val RecentItem: @Composable LazyItemScope.() -> Unit = {
        ListItemHeader(name = "RECENT")
    }

    @JvmField
    val AddressBookItem: @Composable LazyItemScope.() -> Unit = {
        ListItemHeader(name = "ADDRESS BOOK")
    }

    /**
     * Takes the content as a parameter instead of a receiver, so a caller writes InnerBox { ... };
     * the content is placed at the top-start corner of a box that fills all available width.
     */
    @JvmField
    val InnerBox: @Composable (@Composable () -> Unit) -> Unit = { inner ->
        Box(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            contentAlignment = Alignment.TopStart,
            content = { inner() }
        )
    }
}
