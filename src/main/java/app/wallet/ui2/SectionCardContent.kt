/*
 * Builds the composable body of a settings card: it reads the current values from the given
 * MutableState holders, emits currency, trade mode, price source and slippage rows, then optional
 * priority fee and Jito tip rows, and ends with a history action row. Each row's change callback
 * is remembered in the composer and handed to a DeleteDialog settings row. Because the fee rows
 * are chosen from the constructor's `mode` and not from `modeState.value`, a different mode only
 * changes which fee rows appear when a new instance is built with it. Selection and text changes
 * go to the remembered handlers, and the history row calls `onClick`.
 */
package app.wallet.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CandlestickChart
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material.icons.filled.Percent
import app.groupbuy.ui.getBoltIcon
import app.groupbuy.ui.getHistoryIcon
import deletion.DeleteDialog
import app.resources.Strings
import theme.AppColors as ThemeColors
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import kotlinx.coroutines.CoroutineScope

/** Settings rows shown inside a section card; the fee rows depend on [mode]. */
class SectionCardContent(
    private val theme: ThemeColors,
    private val scope: CoroutineScope,
    private val tokenRepository: TokenRepository,
    private val slippageState: MutableState<String>,
    private val mode: PriceQuote,
    private val priorityFeeState: MutableState<String>,
    private val jitoTipState: MutableState<String>,
    private val onClick: () -> Unit,
    private val baseTokenState: MutableState<String>,
    private val modeState: MutableState<PriceQuote>,
    private val priceSourceState: MutableState<String>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        column: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed bits match and the composer reports it is skipping, nothing is emitted
        // and the whole group is skipped, so the state values below are not read on that pass.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val currencyIcon = DeleteDialog.getCurrencyIcon()
            val currencyLabel = Strings.resolve(2131689773, composer)
            // The currency choices are fixed at two. The selected one comes from `baseTokenState`,
            // and reading it during composition is what makes a change recompose the card.
            val currencies = listOf("SOL", "USDC")
            val baseToken = baseTokenState.value
            // Each handler is cached with the remember pattern: the value stored in this group is
            // reused across recompositions and rebuilt only on first composition
            // (`Composer.Empty`) or when the scope or repository instance differs from the last
            // pass.
            composer.startReplaceGroup(-779294143)
            val currencyChanged = composer.changedInstance(scope) or composer.changedInstance(tokenRepository)
            var currencyHandler = composer.rememberedValue()
            if (currencyChanged || currencyHandler == Composer.Empty) {
                // The selector passed to EventHandler (3 here, then 4 and 5 below) is the only
                // difference between the three dropdown handlers.
                currencyHandler = EventHandler(scope, tokenRepository, 3)
                composer.updateRememberedValue(currencyHandler)
            }
            val onCurrencySelect = currencyHandler as (String) -> Unit
            composer.endReplaceGroup()
            DeleteDialog.SettingsDropdown(currencyIcon, theme.primary, currencyLabel, currencies, null, baseToken, onCurrencySelect, theme, composer, 3072, 16)
            DeleteDialog.SettingsDivider(theme, composer, 0)

            val modeIcon = getBoltIcon()
            val modeLabel = Strings.resolve(2131689762, composer)
            // The options are the labels of every PriceQuote entry, in enum order. The current
            // choice is matched by label too, so two entries that share a label could not be told
            // apart.
            val modeOptions = PriceQuote.entries.map { it.label }
            val selectedMode = modeState.value.label
            composer.startReplaceGroup(-779275707)
            val modeChanged = composer.changedInstance(scope) or composer.changedInstance(tokenRepository)
            var modeHandler = composer.rememberedValue()
            if (modeChanged || modeHandler == Composer.Empty) {
                modeHandler = EventHandler(scope, tokenRepository, 4)
                composer.updateRememberedValue(modeHandler)
            }
            val onModeSelect = modeHandler as (String) -> Unit
            composer.endReplaceGroup()
            DeleteDialog.SettingsDropdown(modeIcon, theme.secondary, modeLabel, modeOptions, null, selectedMode, onModeSelect, theme, composer, 0, 16)
            DeleteDialog.SettingsDivider(theme, composer, 0)

            val sourceIcon = Icons.Filled.CandlestickChart
            val sourceLabel = Strings.resolve(2131689757, composer)
            // The stored keys and the display names line up by position. For example, the stored
            // key "geckoterminal" sits beside the display name "GeckoTerminal", and `priceSource`
            // is compared against the stored keys. The other dropdowns pass null in this place.
            val sourceOptions = listOf("birdeye", "geckoterminal")
            val displayValues = listOf("Birdeye", "GeckoTerminal")
            val priceSource = priceSourceState.value
            composer.startReplaceGroup(-779250564)
            val sourceChanged = composer.changedInstance(scope) or composer.changedInstance(tokenRepository)
            var sourceHandler = composer.rememberedValue()
            if (sourceChanged || sourceHandler == Composer.Empty) {
                sourceHandler = EventHandler(scope, tokenRepository, 5)
                composer.updateRememberedValue(sourceHandler)
            }
            val onSourceSelect = sourceHandler as (String) -> Unit
            composer.endReplaceGroup()
            DeleteDialog.SettingsDropdown(sourceIcon, theme.tertiary, sourceLabel, sourceOptions, displayValues, priceSource, onSourceSelect, theme, composer, 27648, 0)
            DeleteDialog.SettingsDivider(theme, composer, 0)

            val slippageIcon = Icons.Filled.Percent
            val slippageLabel = Strings.resolve(2131689794, composer)
            val slippage = slippageState.value
            composer.startReplaceGroup(-779234517)
            // Unlike the dropdowns, the text field handlers are also keyed on their own state
            // holder, because they are built with it and must be rebuilt if a different holder is
            // passed in.
            val slippageChanged = composer.changed(slippageState) or composer.changedInstance(scope) or composer.changedInstance(tokenRepository)
            var slippageHandler = composer.rememberedValue()
            if (slippageChanged || slippageHandler == Composer.Empty) {
                slippageHandler = FieldChangeHandler(slippageState, scope, tokenRepository, 0)
                composer.updateRememberedValue(slippageHandler)
            }
            val onSlippageChange = slippageHandler as (String) -> Unit
            composer.endReplaceGroup()
            // Slippage is shown with a "%" suffix. The fee and tip fields below use "SOL".
            DeleteDialog.SettingsInput(slippageIcon, theme.highlight, slippageLabel, slippage, "%", onSlippageChange, theme, composer, 24576)

            // The optional rows each sit inside their own replace group. This keeps the slot
            // layout of the later groups the same whether or not the row is emitted, so remembered
            // handlers stay with the row they belong to.
            composer.startReplaceGroup(-779221742)
            // The priority fee row appears for every mode except ULTRA. For example, with JITO
            // both the fee row and the tip row appear, with ULTRA neither appears, and with any
            // other mode only the fee row appears.
            if (mode != PriceQuote.ULTRA) {
                DeleteDialog.SettingsDivider(theme, composer, 0)
                val feeIcon = Icons.Filled.LocalGasStation
                val feeLabel = Strings.resolve(2131689770, composer)
                val priorityFee = priorityFeeState.value
                composer.startReplaceGroup(-779207595)
                val feeChanged = composer.changed(priorityFeeState) or composer.changedInstance(scope) or composer.changedInstance(tokenRepository)
                var feeHandler = composer.rememberedValue()
                if (feeChanged || feeHandler == Composer.Empty) {
                    feeHandler = FieldChangeHandler(priorityFeeState, scope, tokenRepository, 1)
                    composer.updateRememberedValue(feeHandler)
                }
                val onFeeChange = feeHandler as (String) -> Unit
                composer.endReplaceGroup()
                DeleteDialog.SettingsInput(feeIcon, theme.info, feeLabel, priorityFee, "SOL", onFeeChange, theme, composer, 24576)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-779193828)
            // The tip row appears only for JITO, and it brings its own leading divider because the
            // slippage field has none after it.
            if (mode == PriceQuote.JITO) {
                DeleteDialog.SettingsDivider(theme, composer, 0)
                val tipIcon = Icons.Filled.Paid
                val tipLabel = Strings.resolve(2131689765, composer)
                val jitoTip = jitoTipState.value
                composer.startReplaceGroup(-779180115)
                val tipChanged = composer.changed(jitoTipState) or composer.changedInstance(scope) or composer.changedInstance(tokenRepository)
                var tipHandler = composer.rememberedValue()
                if (tipChanged || tipHandler == Composer.Empty) {
                    tipHandler = FieldChangeHandler(jitoTipState, scope, tokenRepository, 2)
                    composer.updateRememberedValue(tipHandler)
                }
                val onTipChange = tipHandler as (String) -> Unit
                composer.endReplaceGroup()
                DeleteDialog.SettingsInput(tipIcon, theme.primary, tipLabel, jitoTip, "SOL", onTipChange, theme, composer, 24576)
            }
            composer.endReplaceGroup()

            // The history row is always last and takes `onClick` directly, so it needs no
            // remembered handler.
            DeleteDialog.SettingsDivider(theme, composer, 0)
            val historyIcon = getHistoryIcon()
            val historyLabel = Strings.resolve(2131689768, composer)
            DeleteDialog.SettingsActionRow(historyIcon, theme.tertiary, historyLabel, null, true, onClick, theme, composer, 24576, 8)
        }
    }
}
