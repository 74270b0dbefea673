/*
 * Delegates to the executor's Solana service, waiting for confirmation of the mint.
 */
package app.swap

class QuoteRefreshJob(private val service: TradeExecutor, private val mint: String) {
    suspend operator fun invoke() = service.solanaService.waitForConfirmation(mint, 10)
}
