/*
 * Reads the first value of five repository flows in turn and stores each one in its Compose state
 * holder, without keeping any collection running.
 */
package app.token.detail

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import kotlinx.coroutines.flow.first

internal class TokenDetailLoader3(
    private val holdersFlow: MutableState<List<TokenHolder>>,
    private val infoFlow: MutableState<PriceQuote>,
    private val priceFlow: MutableDoubleState,
    private val volumeFlow: MutableDoubleState,
    private val countFlow: MutableIntState,
    private val repository: TokenRepository,
) {
    /**
     * Each first() suspends until its flow emits, so a silent flow holds back every later
     * assignment.
     */
    suspend operator fun invoke() {
        holdersFlow.value = repository.amountRepo.first()
        infoFlow.value = repository.currencyRepo.first()
        countFlow.intValue = repository.priorityRepo.first()
        priceFlow.doubleValue = repository.limitRepo.first()
        volumeFlow.doubleValue = repository.thresholdRepo.first()
    }
}
