package app.token.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.groupbuy.ui.formatDouble

/**
 * A quick-buy amount chip's tap: [price] becomes the selected amount ([selected]) and the amount
 * field's text ([amountText]), with a tick of [haptic]. Kind 1 is the token detail's quick buy.
 */
class PriceChipClick(
    private val price: Double,
    private val haptic: HapticFeedback,
    private val selected: MutableState<Double?>,
    private val amountText: MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        selected.value = price
        (amountText as MutableState<String>).value = formatDouble(price)
    }
}
