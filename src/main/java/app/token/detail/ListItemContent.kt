/*
 * Draws one list entry by index. For kind 0 that entry is a rounded, clickable price chip, and
 * whether it is selected is read from a shared MutableState<Double?>. The constructor takes items,
 * selected, source and state as Any and PriceItem casts them, so callers must pass values of the
 * matching runtime types.
 */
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
import app.groupbuy.ui.formatDouble as formatAmount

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
        // Kind 0 renders price chips. Any other value renders address rows (the withdraw's
        // recipients, moved to ui2/FlowBranches.kt: the withdraw screen lists them itself).
        when (kind) {
            0 -> PriceItem(index)
        }
    }

    @Composable
    private fun PriceItem(index: Int) {
        // items must hold Doubles at every index asked for.
        val price = items[index] as Double
        val selectedPrice = selected as MutableState<Double?>
        // Exact Double equality, so a chip shows as selected only when the stored value is the
        // very same price, for example 0.5 and not 0.50000001.
        val isSelected = selectedPrice.value == price
        val textColor = if (isSelected) theme.accent else theme.textSecondary

        // Keyed on price and source only, so the handler object is rebuilt when either changes and
        // is reused across recompositions otherwise.
        val onClick = remember(price, source) {
            PriceChipClick(price, source as v0.a_2, selectedPrice, state as MutableState<*>, 1)
        }

        // The colours swap on selection: a selected chip gets the textSecondary background with
        // accent text, and an unselected one gets the chip background with textSecondary text.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .background(if (isSelected) theme.textSecondary else theme.chip, RectangleShape)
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
}
