/*
 * Copies a one-time snapshot of repository values into Compose state holders that the caller
 * supplies and owns. load suspends while it awaits the first emission of each repository flow, so
 * it must run in a coroutine, and the states are written in the order listed.
 */
package app.token.detail

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import kotlinx.coroutines.flow.first

internal class ScreenLoader(
    private val repository: TokenRepository,
    private val isLoading: MutableState<Boolean>,
    private val items: MutableState<List<Any>>,
    private val countState: MutableIntState,
    private val statusState: MutableState<PriceQuote>,
    private val modeState: MutableState<PriceQuote>,
    private val rateState: MutableDoubleState,
    private val balanceState: MutableDoubleState,
) {

    suspend fun load() {
        // Load current state
        isLoading.value = repository.isUsdc()
        @Suppress("UNCHECKED_CAST")
        items.value = repository.toggleFlow() as List<Any>
        // Each cast throws if the first emitted value has another type, and states written before
        // that point keep their new values.
        countState.intValue = repository.pumpRepo.first() as Int
        statusState.value = repository.currencyRepo.first() as PriceQuote
        // A null result from resolvePriority throws here, after the earlier states have already
        // been updated.
        modeState.value = repository.resolvePriority()!!
        rateState.doubleValue = repository.solPriceRepo.first() as Double
        balanceState.doubleValue = repository.migrationRepo.first() as Double
    }
}
