/*
 * Waits for confirmation of the mint through the executor's Solana service.
 */
package app.swap

class QuoteFetchJob(private val service: TradeExecutor, private val mint: String) {
    suspend operator fun invoke() = service.solanaService.waitForConfirmation(mint, 10)
}
