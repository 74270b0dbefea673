/*
 * Acts as a no-argument callback. It parses the strings in valuesState, keeps only the positive
 * numbers and, if any remain, launches a coroutine in scope to store them through
 * importWalletsSuspend. Mode 0 goes through tokenInfo, which forwards to that same call.
 */
package app.token.detail

import androidx.compose.runtime.MutableState
import app.wallet.TokenRepository
import app.wallet.ui3.importWalletsSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PositiveValuesAction(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val valuesState: MutableState<List<String>>,
    private val inverted: Boolean,
    private val config: TokenRepository,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Unparseable and non-positive entries are dropped: ["5", "abc", "-1", "0.5"] becomes
        // [5.0, 0.5].
        val nums = valuesState.value.mapNotNull { it.toDoubleOrNull() }.filter { it > 0 }
        if (nums.isNotEmpty()) {
            when (mode) {
                0 -> scope.launch { tokenInfo(inverted, config, nums) }
                else -> scope.launch { importWalletsSuspend(inverted, config, ArrayList(nums)) }
            }
        }
        // Runs whether or not anything was saved, and without waiting for the launched save to
        // finish.
        onDone()
    }
}

/** Stores [amounts] as the quick-buy amounts of the quote token ([usdc]: USDC's, else SOL's). */
internal suspend fun tokenInfo(usdc: Boolean, repository: TokenRepository, amounts: List<Double>) =
    importWalletsSuspend(usdc, repository, ArrayList(amounts))
