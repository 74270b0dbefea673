/*
 * Draws one address-book row by building its Compose content as a lambda and running that lambda
 * directly against the composer held by the GroupComposer. The caller supplies the three click
 * handlers, so copying, renaming and deleting happen outside this code; the row only wires them to
 * the text column and the two buttons.
 */
package app.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SydarioColors
import app.wallet.ui3.TextFormat
import com.sydario.wallet.service.SavedAddress
import runtime.GroupComposer
import theme.BodyTextStyle
import theme.CaptionTextStyle

/** The address book's rows, for item content that holds the composer as a GroupComposer. */
object SavedAddressComposables {
    /**
     * A saved address: its name and short address (a tap copies it, [onCopy]), Rename ([onEdit]) and
     * Delete ([onDelete]).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun AddressRow(
        address: SavedAddress, onCopy: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit, colors: SydarioColors,
        composer: GroupComposer, changed: Int,
    ) {
        // The row is written as an ordinary composable lambda, then cast to its compiled
        // (Composer, Int) shape and called with the wrapped composer and 0 as its changed flags;
        // the incoming changed value is not used.
        val row: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                // Only the name-and-address column takes the copy tap, and its weight of 1 gives
                // it all the width the two buttons leave.
                Column(Modifier.weight(1f).clickable(onClick = onCopy)) {
                    Text(address.name, color = colors.text, style = BodyTextStyle)
                    // Only TextFormat's shortened form is shown; the full address stays in the
                    // SavedAddress.
                    Text(TextFormat.shortenAddress(address.address), color = colors.textMuted, style = CaptionTextStyle)
                }
                TextButton(onClick = onEdit) { Text("Rename", color = colors.link) }
                TextButton(onClick = onDelete) { Text("Delete", color = colors.error) }
            }
        }
        (row as (Composer, Int) -> Unit)(composer.composer, 0)
    }
}
