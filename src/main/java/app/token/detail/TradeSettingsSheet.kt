/*
 * Lays out the trade settings sheet as a vertically scrolling column of titled sections. Each
 * section hands the colors, the coroutine scope, the repository and one mutable state to an
 * options composable that shows and changes that setting. Which sections appear depends on the
 * tradeMode and tradeModeEnabled values passed in, not on the states. The sections therefore
 * change only when the caller recomposes the sheet with new values.
 */
package app.token.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.headingStyle
import app.ui.SettingSection
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the trade settings sheet. The priority fee section is hidden for
 * [PriceQuote.ULTRA], the Jito tip section is shown only for [PriceQuote.JITO].
 */
@Composable
internal fun TradeSettingsSheet(
    wallet: AppColors,
    tradeMode: PriceQuote,
    tradeModeEnabled: Boolean,
    settingsSink: CoroutineScope,
    signEnv: TokenRepository,
    engineState: MutableState<PriceQuote>,
    slippage: MutableState<Int>,
    priorityFee: MutableState<Double>,
    jitoTipLamports: MutableState<Double>,
    currencyState: MutableState<String>,
    quickBuy: MutableState<List<String>>,
) {
    // Padding is applied after verticalScroll, so the padding is part of the scrolled content and
    // the last section stays 32dp above the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            "Trade Settings",
            modifier = Modifier.padding(bottom = 4.dp),
            color = wallet.textPrimary,
            style = headingStyle(18f),
        )
        SettingSection("EXECUTION ENGINE", wallet) {
            // The engine choice is written through engineState, while section visibility below
            // follows the separate tradeMode parameter.
            ExecutionEngineOptions(wallet, settingsSink, signEnv, engineState)
        }
        SettingSection("SLIPPAGE", wallet) {
            SlippageOptions(wallet, settingsSink, signEnv, slippage)
        }

        // With ULTRA the priority fee section is not composed at all, so priorityFee cannot be
        // edited here while that mode is passed.
        if (tradeMode != PriceQuote.ULTRA) {
            SettingSection("PRIORITY FEE", wallet) {
                PriorityFeeOptions(wallet, settingsSink, signEnv, priorityFee)
            }
        }

        // For example, tradeMode JITO shows both the priority fee and tip sections, and any other
        // non-ULTRA mode shows only the fee section.
        if (tradeMode == PriceQuote.JITO) {
            SettingSection("JITO TIP (BRIBE)", wallet) {
                JitoTipOptions(wallet, settingsSink, signEnv, jitoTipLamports)
            }
        }

        SettingSection("BUY/SELL WITH", wallet) {
            // The trade mode section writes nothing to currencyState itself and reads it only to
            // highlight the current option.
            TradeModeSection(tradeModeEnabled, wallet, settingsSink, signEnv, currencyState)
        }

        // With tradeModeEnabled true the title reads "QUICK BUY AMOUNTS (USDC)", and otherwise it
        // ends in "(SOL)".
        SettingSection("QUICK BUY AMOUNTS (${if (tradeModeEnabled) "USDC" else "SOL"})", wallet) {
            // The amounts are edited in place through quickBuy.
            QuickBuyAmountsEditor(quickBuy, wallet)
        }
    }
}
