/*
 * Reads the first value of four repository flows one after another and copies each into its
 * Compose state. load suspends until each flow emits, and if a flow completes without emitting,
 * first() throws and the later states are left unchanged.
 */
package app.token.detail

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.wallet.TokenRepository
import app.wallet.PriceQuote
import kotlinx.coroutines.flow.first

class TokenDetailLoader(
    private val repository: TokenRepository,
    private val tokenFlow: MutableState<PriceQuote?>,
    private val countState: MutableIntState,
    private val ratioState: MutableDoubleState,
    private val totalState: MutableDoubleState,
) {
    suspend fun load() {
        tokenFlow.value = repository.currencyRepo.first()
        countState.intValue = repository.priorityRepo.first()
        ratioState.doubleValue = repository.limitRepo.first()
        totalState.doubleValue = repository.thresholdRepo.first()
    }
}
