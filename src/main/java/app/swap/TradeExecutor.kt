/*
 * Runs Solana token swaps for one wallet or for many, and records finished trades.
 * executeInBatches splits allocations into groups of five and runs each group as a
 * MultiWalletSwapJob. It waits for each group before starting the next, and groupBuy builds those
 * allocations from wallet balances. swap checks its inputs, converts the amount to base units, and
 * hands off to submitTransaction or submitWithSender; both fetch an order, build and sign a
 * transaction, submit it, then wait up to 30 seconds for confirmation. recordTrade separately
 * prepends a trade to a wallet's stored list while holding the store's lock.
 */
package app.swap

import app.solana.wallet.SolanaWallet
import app.storage.TradeStorage
import app.trade.model.GroupTradeOutcome
import app.supabase.HeliusSender
import app.supabase.JitoSender
import app.wallet.JupiterApi
import app.wallet.PriceQuote
import app.wallet.SolanaClient
import com.sydario.wallet.data.model.Trade
import app.wallet.WalletRepository
import com.sydario.wallet.data.model.StoredWallet
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds the clients that the two submission paths need; tradeFileStore is used only by
 * recordTrade.
 */
class TradeExecutor(
        private val jupiterService: JupiterApi,
        private val jitoClient: JitoSender,
        private val heliusSenderClient: HeliusSender,
        val solanaService: SolanaClient,
        private val tradeFileStore: TradeStorage
) {
    /**
     * Allocations run five at a time, so 12 allocations become batches of 5, 5 and 2, and the
     * results come back in batch order.
     */
    suspend fun executeInBatches(
            walletAddresses: ArrayList<WalletAllocation>,
            side: TradeSide,
            mint: String,
            tokenDecimals: Int,
            priceQuote: PriceQuote,
            slippageBps: Int,
            priorityFee: Double,
            jitoTip: Double
    ): List<GroupTradeOutcome> {
        val allResults = mutableListOf<GroupTradeOutcome>()
        for (batch in walletAddresses.chunked(5)) {
            val results =
                    coroutineScope {
                            // Each batch gets its own coroutineScope, which does not return until
                            // every coroutine started in it has finished, so batches never
                            // overlap.
                            MultiWalletSwapJob(
                                    scope = this,
                                    allocations = batch,
                                    service = this@TradeExecutor,
                                    side = side,
                                    tokenMint = mint,
                                    tokenDecimals = tokenDecimals,
                                    route = priceQuote,
                                    slippageBps = slippageBps,
                                    priorityFee = priorityFee,
                                    jitoTip = jitoTip
                            )()
                    }
            allResults.addAll(results)
        }
        return allResults
    }

    /**
     * A group buy of [totalAmountSol] SOL of [mint] across [wallets] (WalletManager's keys): each
     * wallet's share is in proportion to its SOL balance in [balances], at most 95% of it, as the
     * sheet's allocation shows; the swaps run in batches. A wallet without a stored key is left out.
     */
    suspend fun groupBuy(
            walletManager: WalletRepository,
            wallets: List<StoredWallet>,
            balances: Map<String, Double>,
            mint: String,
            decimals: Int,
            totalAmountSol: Double,
            mode: PriceQuote,
            slippageBps: Int,
            priorityFee: Double,
            jitoTip: Double
    ): List<GroupTradeOutcome> {
        // Only wallets whose key lookup returns non-null are kept, each paired with that key.
        val keys = wallets.mapNotNull { wallet -> walletManager.getWalletKey(wallet.id)?.let { wallet to it } }
        // The total covers kept wallets only, so a wallet without a key does not shrink the
        // others' shares; a missing balance counts as 0.
        val total = keys.sumOf { (wallet, _) -> balances[wallet.publicKey] ?: 0.0 }
        val allocations = ArrayList<WalletAllocation>()
        for ((wallet, key) in keys) {
            val balance = balances[wallet.publicKey] ?: 0.0
            // When every kept balance is 0 or missing, each share is 0 and every allocation amount
            // is 0.0.
            val share = if (total > 0.0) balance / total else 0.0
            // For balances 2 and 6 with totalAmountSol 4, the shares are 0.25 and 0.75, giving 1.0
            // and 3.0. With totalAmountSol 10 the caps of 1.9 and 5.7 apply, so 7.6 is allocated
            // and the remainder is not moved to other wallets.
            allocations.add(WalletAllocation(wallet, key, min(totalAmountSol * share, balance * 0.95)))
        }
        return executeInBatches(allocations, TradeSide.BUY, mint, decimals, mode, slippageBps, priorityFee, jitoTip)
    }

    suspend fun swap(
            side: TradeSide,
            mint: String,
            amount: Double,
            tokenDecimals: Int,
            priceQuote: PriceQuote,
            slippageBps: Int,
            priorityFee: Double,
            jitoTip: Double,
            walletAddress: String,
            privateKey: String,
            quoteToken: BaseCurrency
    ): TradeResult {
        // Both checks run before any network call and throw IllegalArgumentException; 50 to 5000
        // basis points is inclusive at both ends.
        require(slippageBps in 50..5000) { "Slippage must be between 0.5% and 50%" }
        require(amount > 0) { "Trade amount must be positive" }
        // USDC trades always go through the Ultra route
        val route = if (quoteToken == BaseCurrency.USDC) PriceQuote.ULTRA else priceQuote

        // Amounts are converted to base units and rounded to the nearest. For example, 1.5 with 6
        // decimals gives 1500000, and very small amounts can round to 0.
        val (inputMint, outputMint, amountUnits) =
                when (side) {
                    // A buy spends the quote token, so the amount is scaled by the quote token's
                    // decimals.
                    TradeSide.BUY -> {
                        Triple(
                                quoteToken.mint,
                                mint,
                                (amount * 10.0.pow(quoteToken.decimals)).roundToLong()
                        )
                    }
                    // A sell spends the traded token, so the amount is scaled by tokenDecimals and
                    // the quote token is the output.
                    TradeSide.SELL -> {
                        Triple(
                                mint,
                                quoteToken.mint,
                                (amount * 10.0.pow(tokenDecimals)).roundToLong()
                        )
                    }
                }

        // On the ULTRA route the caller's priorityFee and jitoTip are not used.
        return when (route) {
            PriceQuote.ULTRA ->
                    submitTransaction(
                            slippageBps,
                            amountUnits,
                            inputMint,
                            outputMint,
                            walletAddress,
                            privateKey
                    )
            PriceQuote.JITO ->
                    submitWithSender(
                            inputMint,
                            outputMint,
                            amountUnits,
                            slippageBps,
                            priorityFee,
                            jitoTip,
                            walletAddress,
                            privateKey,
                            useJito = true
                    )
            // Passing 0.0 as the tip means the Helius route pays no Jito tip.
            PriceQuote.HELIUS_STAKED ->
                    submitWithSender(
                            inputMint,
                            outputMint,
                            amountUnits,
                            slippageBps,
                            priorityFee,
                            0.0,
                            walletAddress,
                            privateKey,
                            useJito = false
                    )
        }
    }

    suspend fun submitTransaction(
            slippageBps: Int,
            amountUnits: Long,
            inputMint: String,
            outputMint: String,
            walletAddress: String,
            privateKey: String
    ): TradeResult {
        // This path uses a fixed priority fee of 1000000 lamports and a fixed compute unit price
        // of 100000, whatever the caller asked for.
        val orderResponse =
                jupiterService.fetchBuild(
                        inputMint,
                        outputMint,
                        amountUnits,
                        walletAddress,
                        slippageBps,
                        priorityFeeLamports = 1000000L
                )

        val base64Tx =
                JupiterApi.buildUnsignedTx(
                        orderResponse,
                        walletAddress,
                        computeUnitPrice = 100000,
                        tipAmount = null
                )

        // The transaction is signed here with the given private key before it is submitted.
        val signedBase64Tx = SolanaWallet.signTransaction(base64Tx, privateKey)

        // The signature returned by the submission is the one waited on and reported.
        val signature = jupiterService.submitSignedTx(signedBase64Tx)
        // Any exception during the 30 second wait, including the timeout, gives confirmed false,
        // which only means confirmation was not seen in that time.
        val success =
                try {
                    withTimeout(30000L) { solanaService.waitForConfirmation(signature, 15) }
                    true
                } catch (e: Exception) {
                    false
                }

        // The reported output is the order's quoted outAmount, not an amount read back after
        // confirmation; text that is not a number gives 0.
        val actualOutAmount = (orderResponse.outAmount).toLongOrNull() ?: 0L
        return TradeResult(
                signature = signature,
                inputAmount = amountUnits,
                outputAmount = actualOutAmount,
                inputMint = inputMint,
                outputMint = outputMint,
                confirmed = success
        )
    }

    suspend fun submitWithSender(
            inputMint: String,
            outputMint: String,
            amountUnits: Long,
            slippageBps: Int,
            priorityFee: Double,
            jitoTip: Double,
            walletAddress: String,
            privateKey: String,
            useJito: Boolean
    ): TradeResult {
        // useJito is passed through to fetchBuild as well as choosing the sender below.
        val orderResponse =
                jupiterService.fetchBuild(
                        inputMint,
                        outputMint,
                        amountUnits,
                        walletAddress,
                        slippageBps,
                        useJito
                )

        // SOL amounts are scaled to lamports
        val priorityFeeLamports = (priorityFee * 1_000_000_000).toInt()
        // A tip (in lamports) is paid only for a positive tip. For example, 0.0002 gives
        // 200000, while 0.0 leaves the tip null.
        val tipLamports = if (jitoTip > 0.0) (jitoTip * 1_000_000_000).toLong() else null

        val base64Tx =
                JupiterApi.buildUnsignedTx(
                        orderResponse,
                        walletAddress,
                        computeUnitPrice = priorityFeeLamports,
                        tipAmount = tipLamports
                )
        val signedBase64Tx = SolanaWallet.signTransaction(base64Tx, privateKey)
        // Helius is used when useJito is false, otherwise Jito; only the chosen client sees the
        // transaction.
        val signature = if (!useJito) heliusSenderClient.sendTransaction(signedBase64Tx) else jitoClient.sendTransaction(signedBase64Tx)
        // The confirmation wait has the same 30 second limit, and any exception again gives false.
        val success =
                try {
                    withTimeout(30000L) { solanaService.waitForConfirmation(signature, 15) }
                    true
                } catch (e: Exception) {
                    false
                }

        val actualOutAmount = (orderResponse.outAmount).toLongOrNull() ?: 0L
        return TradeResult(
                signature = signature,
                inputAmount = amountUnits,
                outputAmount = actualOutAmount,
                inputMint = inputMint,
                outputMint = outputMint,
                confirmed = success
        )
    }

    /**
     * The trade is stored newest first in the per-wallet file that the store returns for
     * walletAddress.
     */
    fun recordTrade(
        walletAddress: String,
        mint: String,
        side: TradeSide,
        amount: Double,
        price: Double,
        quoteUsdcAmount: Double,
        signature: String
    ) {
        // The amount is stored as amountSol whatever the side, and amountUsd is amount times
        // quoteUsdcAmount; for example, 2 times 150 gives 300.
        val trade =
            Trade(
                walletAddress = walletAddress,
                mint = mint,
                direction = side.direction,
                amountSol = amount,
                amountUsd = amount * quoteUsdcAmount,
                priceAtTrade = price,
                signature = signature
            )
        val store = tradeFileStore
        // Holding store.lock around the load, check and write keeps two callers that use the same
        // lock from overwriting each other's additions.
        synchronized(store.lock) {
            val trades = store.loadTrades(walletAddress).toMutableList()
            // A trade with a signature that is already stored is not recorded twice
            if (trade.signature.isNotEmpty() && trades.any { it.signature == trade.signature }) {
                // Returning here releases the lock and leaves the file untouched.
                return
            }
            // Inserting at index 0 keeps the newest trade first.
            trades.add(0, trade)
            try {
                // The whole list is encoded as JSON and replaces the file's contents.
                store.tradeFile(walletAddress)
                    .writeText(store.json.encodeToString(ListSerializer(Trade.serializer()), trades))
            } catch (e: Exception) {
                // Write failures are ignored
            }
        }
    }

    companion object
}
