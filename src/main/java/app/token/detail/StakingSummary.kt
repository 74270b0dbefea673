/*
 * Draws a settings and action panel: an optional fee summary, then a row of setting chips ending
 * in a settings button, then two equal-width action buttons. Which chips appear depends on
 * showUsdc and the tier. The caller owns every MutableState; this code reads feeState,
 * percentState, dollarState and jitoState, and writes only selectedAmount. Each action button
 * passes the title and the current fee amounts to its own callback.
 */
package app.token.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.common.CommonIcons
import app.common.FeeIcons
import app.currency.CurrencyIcons
import app.sheet.BuySheetIcons
import app.theme.Dimens
import app.theme.ThemeColors
import app.token.ui.TokenDetailState
import app.wallet.PriceQuote

/**
 * enabled is passed to ButtonLabel as its icon flag, so it changes the icon and the label text but
 * not whether the buttons can be clicked.
 */
@Composable
internal fun StakingSummary(
    theme: ThemeColors,
    feeState: MutableState<QuoteInfo>,
    showUsdc: Boolean,
    tier: PriceQuote,
    selectedAmount: MutableState<Boolean>,
    percentState: MutableState<Int>,
    dollarState: MutableState<Double>,
    jitoState: MutableState<Double>,
    onDismiss: (String, Double, Double, Boolean) -> Unit,
    title: String,
    onConfirm: (String, Double, Double, Boolean, Boolean) -> Unit,
    enabled: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.background),
    ) {
        // The summary is hidden only when both amounts are zero or below; for example, amountIn
        // 0.0 with amountOut 2.5 still shows it.
        if (feeState.value.amountIn > 0.0 || feeState.value.amountOut > 0.0) {
            TokenDetailState.FeeSummary(feeState.value)
        }

        // Every chip and the settings button only set selectedAmount to true. The slippage chip
        // keeps a fraction of a percent: a stored 150 shows as "1.5%", 99 as "0.99%", 2000 as "20%".
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showUsdc) {
                // The label is the fixed text "USDC" and does not depend on any state.
                TokenDetailState.SettingChip("USDC", theme, CurrencyIcons.usdc()) {
                    selectedAmount.value = true
                }
            }

            // This chip is always shown, and its text comes from the tier's own label.
            TokenDetailState.SettingChip(tier.label, theme, Icons.Filled.FlashOn) {
                selectedAmount.value = true
            }

            // The value is kept in hundredths of a percent
            TokenDetailState.SettingChip(if (percentState.value % 100 == 0) "${percentState.value / 100}%" else "${percentState.value / 100.0}%", theme, CommonIcons.slippage()) {
                selectedAmount.value = true
            }

            // The dollar chip is hidden only for ULTRA, so JITO shows both this chip and the tip
            // chip, giving up to five chips in the row.
            if (tier != PriceQuote.ULTRA) {
                TokenDetailState.SettingChip(
                    TokenDetailState.formatUsd(dollarState.value),
                    theme,
                    FeeIcons.priorityFee(),
                ) {
                    selectedAmount.value = true
                }
            }

            if (tier == PriceQuote.JITO) {
                TokenDetailState.SettingChip(
                    TokenDetailState.formatUsd(jitoState.value),
                    theme,
                    BuySheetIcons.tipIcon(),
                ) {
                    selectedAmount.value = true
                }
            }

            // The weighted spacer takes all leftover width in the Row, which pushes the settings
            // button to the far end.
            Spacer(modifier = Modifier.weight(1f))

            // This button has the same effect as the chips: it sets selectedAmount and passes no
            // other value.
            IconButton(
                onClick = { selectedAmount.value = true },
                modifier = Modifier.size(28.dp),
            ) {
                Icon(Icons.Filled.Settings, contentDescription = null, tint = theme.textSecondary)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // feeState is read inside the lambda, so the callback receives the amounts at click
            // time rather than at the last composition.
            Button(
                onClick = {
                    onDismiss(title, feeState.value.amountIn, feeState.value.amountOut, true)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(Dimens.buttonRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF00C853),
                    contentColor = Color.White,
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                // Variant 0 selects the first label of the chosen pair, and variant 1 below
                // selects the second.
                ButtonLabel(0, enabled)
            }

            Button(
                onClick = {
                    onConfirm(title, feeState.value.amountIn, feeState.value.amountOut, false, false)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(Dimens.buttonRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFF1744),
                    contentColor = Color.White,
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                ButtonLabel(1, enabled)
            }
        }
    }
}
