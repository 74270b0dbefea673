package app.wallet.ui2

import A.IndexKey
import B3.ItemKeySelector
import B3.ListItemAccessor
import F3.ListItemContent
import H3.ComposeRowContent
import H3.ResolveTokenCoroutine
import H3.ThemeKeys
import I3.AppColors
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.wallet.AddressBook
import app.wallet.TokenResolver
import ui.IndexedKey
import app.nav.wallet.KeySelector
import app.trading.ListFooter
import app.trading.TradingViewModel

/** List contents and input handlers of the wallet screens; [kind] selects which one runs. */
class WalletScreenContent : Function1<Any?, Any> {
    /**
     * Selects the branch that invoke runs. The same fields hold different types per kind and are
     * cast back there.
     */
    val kind: Int
    val source: Any?
    val support: Any?
    val environment: Any?
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        source: MutableState<*>,
        colors: AppColors,
        haptic: HapticFeedback,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>
    ) {
        kind = 1
        this.source = source
        support = colors
        environment = haptic
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(
        source: MutableState<*>,
        scope: CoroutineScope,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>,
        resolver: TokenResolver
    ) {
        kind = 3
        this.source = source
        environment = scope
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        support = resolver
    }

    constructor(
        source: MutableState<*>,
        context: Context,
        colors: AppColors,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>
    ) {
        kind = 0
        this.source = source
        environment = context
        support = colors
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(
        source: List<*>,
        primary: List<*>,
        addressBook: AddressBook,
        colors: AppColors,
        selectedValue: String,
        onSelect: Function1<*, *>
    ) {
        kind = 4
        this.source = source
        this.primary = primary
        secondary = addressBook
        support = colors
        tertiary = selectedValue
        environment = onSelect
    }

    constructor(
        primary: List<*>,
        viewModel: TradingViewModel,
        haptic: HapticFeedback,
        onSelect: Function1<*, *>,
        colors: AppColors,
        source: MutableState<*>
    ) {
        kind = 5
        this.primary = primary
        secondary = viewModel
        tertiary = haptic
        environment = onSelect
        support = colors
        this.source = source
    }

    constructor(
        haptic: HapticFeedback,
        onPinConfirmed: Function1<*, *>,
        source: MutableState<*>,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>
    ) {
        kind = 2
        environment = haptic
        support = onPinConfirmed
        this.source = source
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val scope = o as LazyListScope
                // The state is read when invoke runs, so the list is built from its current value.
                val rows = (source as MutableState<List<*>>).value
                val keySelector = ItemKeySelector(6)
                val size = rows.size
                val key = IndexKey(keySelector, 4, rows)
                val contentType = ListItemAccessor(rows, 2)
                val colors = support as AppColors
                val secondState = secondary as MutableState<*>
                val thirdState = tertiary as MutableState<*>
                val context = environment as Context
                val firstState = primary as MutableState<*>
                val rowContent = WalletRowContent(rows, context, colors, firstState, secondState, thirdState, 0)
                // Rows are keyed and typed through the index-based key and accessor over the same
                // rows list.
                scope.items(size, key, contentType, c0.b_2(true, -632812321, rowContent))
            }
            1 -> {
                val scope = o as LazyGridScope
                val rows = (source as MutableState<List<*>>).value
                val size = rows.size
                val contentType = ListItemAccessor(rows, 4)
                val colors = support as AppColors
                val secondState = secondary as MutableState<*>
                val thirdState = tertiary as MutableState<*>
                val haptic = environment as HapticFeedback
                val firstState = primary as MutableState<*>
                val rowContent = WalletRowContent(rows, colors, haptic, firstState, secondState, thirdState)
                // No key is given, so grid items are identified by position.
                scope.items(count = size, contentType = contentType, itemContent = c0.b_2(true, 699646206, rowContent))
            }
            2 -> {
                val input = o as String
                // Keep only digits, at most six of them.
                val pin = input.filter { it.isDigit() }.take(6)
                val errorState = source as MutableState<String?>
                // Every keystroke clears the previous error and gives haptic feedback.
                errorState.value = null
                (environment as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                val confirming = primary as MutableState<Boolean>
                val firstPin = tertiary as MutableState<String>
                // First stage: entering six digits switches to confirmation. Second stage: six
                // matching digits call onPinConfirmed with the PIN. A mismatch clears only the
                // confirmation entry and stays in confirm mode, so the first PIN is kept.
                if (confirming.value) {
                    val confirmPin = secondary as MutableState<String>
                    confirmPin.value = pin
                    if (pin.length == 6) {
                        if (pin == firstPin.value) {
                            (support as (String) -> Any?).invoke(pin)
                        } else {
                            errorState.value = "PINs don't match. Try again."
                            confirmPin.value = ""
                        }
                    }
                } else {
                    firstPin.value = pin
                    if (pin.length == 6) {
                        confirming.value = true
                    }
                }
            }
            3 -> {
                val query = o as String
                (source as MutableState<String>).value = query
                val jobState = primary as MutableState<Job?>
                // Any search from the previous keystroke is cancelled before this query is
                // handled.
                jobState.value?.cancel(null)
                val results = secondary as MutableState<List<*>>
                val searching = tertiary as MutableState<Boolean>
                // A blank query clears the results and the searching flag without launching a
                // search.
                if (query.isBlank()) {
                    results.value = emptyList<Any>()
                    searching.value = false
                } else {
                    val resolver = support as TokenResolver
                    val search = ResolveTokenCoroutine(resolver, query, searching, results, null)
                    // The job is kept so that the next change can cancel it.
                    jobState.value = (environment as CoroutineScope).launch(block = search)
                }
            }
            4 -> {
                val scope = o as LazyListScope
                val firstList = source as List<*>
                val colors = support as AppColors
                val selectedValue = tertiary as String
                val onSelect = environment as (String) -> Unit
                // Each section, its header followed by its rows, is emitted only when its list is
                // non-empty. The first list comes first.
                if (!firstList.isEmpty()) {
                    scope.item(content = ThemeKeys.primarySectionHeader)
                    val key = IndexKey(ItemKeySelector(20), 21, firstList)
                    val contentType = ListItemAccessor(firstList, 13)
                    val addressBook = secondary as AddressBook
                    val rowContent = ListItemContent(firstList, addressBook, colors, selectedValue, onSelect)
                    scope.items(firstList.size, key, contentType, c0.b_2(true, -632812321, rowContent))
                }
                val secondList = primary as List<*>
                if (!secondList.isEmpty()) {
                    scope.item(content = ThemeKeys.secondarySectionHeader)
                    val key = IndexKey(ItemKeySelector(21), 22, secondList)
                    val contentType = ListItemAccessor(secondList, 14)
                    val rowContent = ComposeRowContent(secondList, colors, selectedValue, onSelect)
                    scope.items(secondList.size, key, contentType, c0.b_2(true, -632812321, rowContent))
                }
            }
            else -> {
                val scope = o as LazyListScope
                val keySelector = KeySelector(11)
                val rows = primary as List<*>
                val size = rows.size
                val key = IndexedKey(keySelector, 6, rows)
                val contentType = ListItemAccessor(rows, 18)
                val viewModel = secondary as TradingViewModel
                val colors = support as AppColors
                val stateHolder = source as MutableState<*>
                val haptic = tertiary as HapticFeedback
                val onSelect = environment as (String) -> Unit
                val rowContent = WalletRowContent(rows, viewModel, haptic, onSelect, colors, stateHolder)
                scope.items(size, key, contentType, c0.b_2(true, -632812321, rowContent))
                // The footer always follows the rows, even when there are none.
                scope.item(content = ListFooter.content)
            }
        }
        return Unit
    }
}
