/*
 * Turns each text-field edit into a state write and, when the text passes this kind's parse rule,
 * a coroutine launched on the given scope carrying the repository and the parsed value. The first
 * constructor always builds kind 3; the second takes kind from the caller. The state is written
 * before parsing, so the field shows whatever was typed even when nothing is launched.
 */
package app.wallet.ui2

import app.wallet.ui3.ApplyStepAltCoroutine
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.wallet.TokenRepository

/** Text field change handlers that store the new text and push parsed values to the repository. */
class FieldChangeHandler : Function1<String, Any?> {
    val kind: Int
    val scope: CoroutineScope
    val state: MutableState<String>
    val repository: TokenRepository

    constructor(scope: CoroutineScope, state: MutableState<String>, repository: TokenRepository) {
        kind = 3
        this.scope = scope
        this.state = state
        this.repository = repository
    }

    constructor(state: MutableState<String>, scope: CoroutineScope, repository: TokenRepository, kind: Int) {
        this.kind = kind
        this.state = state
        this.scope = scope
        this.repository = repository
    }

    override fun invoke(value: String): Any {
        when (kind) {
            0 -> {
                state.value = value
                // Text that isn't a number, such as "12a" or "", parses to null, so nothing is
                // launched and the repository is not called for this edit.
                val number = value.toDoubleOrNull()
                if (number != null) {
                    scope.launch(block = SetPercentCoroutine(repository, number, null))
                }
            }
            1 -> {
                state.value = value
                val number = value.toDoubleOrNull()
                if (number != null) {
                    scope.launch(block = SetRateCoroutine(repository, number, null))
                }
            }
            2 -> {
                state.value = value
                val number = value.toDoubleOrNull()
                if (number != null) {
                    scope.launch(block = SetFeeCoroutine(repository, number, null))
                }
            }
            3 -> {
                state.value = value
                // Kind 3 does no parsing and launches on every edit, empty text included.
                scope.launch(block = SubmitTradeCoroutine(repository, value, null))
            }
            else -> {
                state.value = value
                val number = value.toIntOrNull()
                if (number != null) {
                    // Whole numbers outside 1..10000 are dropped: "500" launches with 500, while
                    // "0" or "20000" launch nothing.
                    if (number in 1..10000) {
                        scope.launch(block = ApplyStepAltCoroutine(repository, number, null))
                    }
                }
            }
        }
        return Unit
    }
}
