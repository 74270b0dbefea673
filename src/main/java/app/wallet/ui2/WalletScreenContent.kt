package app.wallet.ui2

import A.IndexKey
import B3.ItemKeySelector
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import theme.AppColors
import wallet.ui.ListItemAccessor

/**
 * List contents and input handlers of the wallet screens; [kind] selects which one runs: 0 the
 * address book's saved addresses, 2 the PIN setup's input (the others are in FlowBranches.kt).
 */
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
                scope.items(size, key, contentType, unchecked(c0.b_2(true, -632812321, rowContent)))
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
            // Kinds 1, 3 and 5 (market and search lists and the token search) and 4 (the withdraw's
            // recent and saved recipients, over ui3 and token detail rows) are in FlowBranches.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}

// The runtime's composable lambda is the item content the list calls; Kotlin's type can't say so.
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T
