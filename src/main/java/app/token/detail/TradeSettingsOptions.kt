package app.token.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.labelButton
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import app.wallet.ui3.ApplyStepCoroutine
import app.wallet.ui3.SlippageOptionsContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The sections of the trade settings sheet. A chip only stores its value; the states follow the
// store (TradeSettingsState), so the highlight moves once the value is stored.

@Composable
internal fun ExecutionEngineOptions(colors: AppColors, scope: CoroutineScope, repository: TokenRepository, engine: MutableState<PriceQuote>) =
    SlippageOptionsContent(colors, scope, repository, engine, 0)()

/** The slippage presets, in basis points, shown as whole percentages. */
@Composable
internal fun SlippageOptions(colors: AppColors, scope: CoroutineScope, repository: TokenRepository, slippage: MutableState<Int>) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (bps in listOf(500, 1000, 2000, 3000, 5000)) {
            labelButton("${bps / 100}%", slippage.value == bps, colors) { scope.launch(block = ApplyStepCoroutine(repository, bps, null)) }
        }
    }
}

@Composable
internal fun PriorityFeeOptions(colors: AppColors, scope: CoroutineScope, repository: TokenRepository, fee: MutableState<Double>) =
    SlippageOptionsContent(colors, scope, repository, fee, 1)()

@Composable
internal fun JitoTipOptions(colors: AppColors, scope: CoroutineScope, repository: TokenRepository, tip: MutableState<Double>) =
    SlippageOptionsContent(colors, scope, repository, tip, 2)()

/** One field for each quick-buy amount; each edit replaces its entry (ListItemSetter). */
@Composable
internal fun QuickBuyAmountsEditor(amounts: MutableState<List<String>>, colors: AppColors) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        amounts.value.forEachIndexed { index, amount ->
            val onChange = remember(amounts, index) { ListItemSetter(amounts, index) }
            OutlinedTextField(
                amount, onChange, Modifier.width(64.dp), singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
        }
    }
}

/**
 * The trade settings as ScreenLoader reads them: whether trades are quoted in USDC, the quick-buy
 * amounts of that quote token, the slippage (bps), the chosen engine, the engine that runs (Ultra
 * for USDC), the Jito tip and the priority fee (SOL).
 */
class TradeSettingsState {
    val isUsdc = mutableStateOf(false)
    val presets = mutableStateOf<List<Any>>(emptyList())
    val slippage = mutableIntStateOf(2000)
    val engine = mutableStateOf(PriceQuote.ULTRA)
    val tier = mutableStateOf(PriceQuote.ULTRA)
    val tip = mutableDoubleStateOf(0.001)
    val fee = mutableDoubleStateOf(0.001)
}

/** The trade settings of [repository], read again (ScreenLoader) each time they are stored. */
@Composable
fun rememberTradeSettings(repository: TokenRepository): TradeSettingsState {
    val settings = remember { TradeSettingsState() }
    androidx.compose.runtime.LaunchedEffect(repository) {
        repository.dataStoreHolder.data.collect {
            ScreenLoader(repository, settings.isUsdc, settings.presets, settings.slippage, settings.engine, settings.tier, settings.tip, settings.fee).load()
        }
    }
    return settings
}
