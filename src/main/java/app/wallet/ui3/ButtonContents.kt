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
import app.theme.Typography
import app.wallet.R
import app.wallet.common.calendarIcon
import app.wallet.common.listIcon
import app.wallet.components.ListItemHeader
import app.wallet.icons.settingsIcon

/**
 * Button and row contents are held as vals on an object, so every caller gets the same lambda
 * instance.
 */
internal object ButtonContents {
    val ContinueButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.generic_continue), style = Typography.text14)
    }

    val ConfirmButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.generic_confirm), style = Typography.text14)
    }

    /**
     * Same label as ConfirmButton. Only the Typography.tracking letter spacing sets it apart.
     */
    val ConfirmTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generic_confirm),
            style = Typography.text14,
            letterSpacing = Typography.tracking
        )
    }

    val ChoiceButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.generic_choice), style = Typography.text14)
    }

    /**
     * Uses its own generic_choice_bold string plus tracking, not ChoiceButton's text.
     */
    val ChoiceButtonBold: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generic_choice_bold),
            style = Typography.text14,
            letterSpacing = Typography.tracking
        )
    }

    /**
     * Icons here have a null contentDescription because the text beside them labels the button.
     * This row uses an 18dp icon with a 10dp gap. The group and settings rows use 8dp.
     */
    val AddCircleButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.AddCircle,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = stringResource(id = R.string.wallet_add_wallet),
            style = Typography.text14
        )
    }

    val AddGroupOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.GroupAdd,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = R.string.wallet_add_group),
            style = Typography.text14
        )
    }

    val SettingsOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = settingsIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = R.string.wallet_loc_settings),
            style = Typography.text14
        )
    }

    /**
     * The calendar and list rows draw a smaller 16dp icon with a 10dp gap.
     */
    val CalendarOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = calendarIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = stringResource(id = R.string.reminder_source_calendar),
            style = Typography.text14
        )
    }

    val ListOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = listIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = stringResource(id = R.string.reminder_source_list),
            style = Typography.text14
        )
    }

    val RecentItem: @Composable LazyItemScope.() -> Unit = {
        ListItemHeader(name = "RECENT")
    }

    val AddressBookItem: @Composable LazyItemScope.() -> Unit = {
        ListItemHeader(name = "ADDRESS BOOK")
    }

    /**
     * Wraps the given content in a full-width Box that pins it to the top start corner.
     */
    val InnerBox: @Composable (@Composable () -> Unit) -> Unit = { inner ->
        Box(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            contentAlignment = Alignment.TopStart,
            content = { inner() }
        )
    }
}
