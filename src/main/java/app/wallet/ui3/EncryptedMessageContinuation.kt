package app.wallet.ui3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The wallet home view model's collectors: each feeds one flow of the portfolio repository into
 * the wallet tab's state through [StateUpdater] of the kind for that field. Each suspends as long
 * as its flow emits, forwarding every value to the state in emission order. The completion
 * argument is accepted for the coroutine builder's constructor shape and not used.
 */
internal open class PortfolioCollector(private val flow: Flow<Any?>, private val updater: StateUpdater) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.collect(updater)
}

internal class EncryptedMessageContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.tokenSummaries, StateUpdater(model, 0))

internal class SplTransferContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.tokenInfo, StateUpdater(model, 1))

internal class LatestBlockhash(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.transactions, StateUpdater(model, 2))

internal class BlockhashContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.transactionsLoading, StateUpdater(model, 3))

internal class PortfolioContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.holdings, StateUpdater(model, 5))

internal class BalanceContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.totalValue, StateUpdater(model, 6))

internal class HoldingsContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.loading, StateUpdater(model, 7))

internal class StatsContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.syncProgress, StateUpdater(model, 8))

internal class SendTransactionContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.trades, StateUpdater(model, 9))

internal class ConfirmationContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.syncing, StateUpdater(model, 10))

internal class PriceRequestContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.tokenValues, StateUpdater(model, 11))

internal class TokenBalanceContinuation(model: WalletHomeViewModel, completion: Continuation<Unit>?) :
    PortfolioCollector(model.portfolioManager.tokenStats, StateUpdater(model, 12))
