package app.token.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.SydarioColors
import app.ui.components.AddressRow
import app.util.addressIcon
import app.util.formatAmount
import app.wallet.ui3.TextFormat
import app.wallet.AddressBook
import com.sydario.wallet.service.RecentAddress

/**
 * The meaning of items, source, selected and state depends on kind. Each is cast to the type its
 * branch needs.
 */
class ListItemContent(
    private val kind: Int,
    private val items: List<Any>,
    private val theme: SydarioColors,
    private val source: Any,
    private val selected: Any,
    private val state: Any,
) {
    @Composable
    fun Item(index: Int) {
        // Kind 0 renders price chips. Any other value renders address rows.
        when (kind) {
            0 -> PriceItem(index)
            else -> AddressItem(index)
        }
    }

    @Composable
    private fun PriceItem(index: Int) {
        // For kind 0, items must hold Double values. Any other type throws ClassCastException
        // here.
        val price = items[index] as Double
        val selectedPrice = selected as MutableState<Double?>
        // This is exact Double equality, so only the identical list value shows as selected.
        val isSelected = selectedPrice.value == price
        val textColor = if (isSelected) theme.accentGreen else theme.text2

        // The handler is recreated only when the price or source changes, so recomposition reuses
        // it.
        val onClick = remember(price, source) {
            PriceChipClick(price, source as v0.a_2, selectedPrice, state as MutableState<*>, 1)
        }

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .background(if (isSelected) theme.text2 else theme.chipBackground, RectangleShape)
                .clickable(onClick = onClick)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.material3.Text(
                text = formatAmount(price),
                color = textColor,
                style = app.theme.Typography.createMonoStyle(13f),
            )
        }
    }

    @Composable
    private fun AddressItem(index: Int) {
        val addr = items[index] as RecentAddress
        val book = source as AddressBook
        // The label comes from the first saved entry whose address matches exactly.
        val saved = book.saved.value.find { it.address == addr.address }

        // Falls back to a shortened address when no saved label exists.
        val name = saved?.name ?: TextFormat.shortenAddress(addr.address)
        val icon = addressIcon()
        // For address rows, selected must be a String address.
        val isSelected = selected as String == addr.address

        // For address rows, state must be the selection callback taking the address.
        val onSelect = state as (String) -> Unit
        // The remembered lambda is rebuilt only when the callback or the address changes.
        val onClick = remember(onSelect, addr) { { onSelect(addr.address) } }

        AddressRow(name, addr.address, icon, theme.text3, isSelected, onClick)
    }
}
