/*
 * Draws a list's section header as one muted overline text, with twice as much space above it as
 * below.
 */
package app.wallet.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.OverlineTextStyle

/** A list's section header ("RECENT", "ADDRESS BOOK"). */
@Composable
fun ListItemHeader(name: String) {
    // Top padding 8 and bottom 4 place the header nearer the rows it introduces than the ones
    // above.
    Text(name, Modifier.padding(top = 8.dp, bottom = 4.dp), color = LocalAppColors.current.textMuted, style = OverlineTextStyle)
}
