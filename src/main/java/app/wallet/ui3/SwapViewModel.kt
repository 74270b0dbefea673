package app.wallet.ui3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.swap.BaseCurrency
import app.swap.TradeExecutor
import app.wallet.JupiterApi
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import app.wallet.TransactionHistoryRepository
import app.wallet.WalletRepository
import app.wallet.quote.Strings
import app.wallet.ui2.SwapTokenSelection
import app.wallet.ui2.WalletActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The swap screen (SwapRoute): the tokens it can trade (SOL, USDC and the wallet's holdings), the
 * two picked, the amount typed, the quote for it, and the swap run with its outcome. Its states are
 * the ones the screen's handlers take: [SwapTokenSelection], [SwapAmountUpdater],
 * [WalletActionLambda] (flip), [LoadAction] (swap) and [TokenInfoLoader] (SOL).
 */
class SwapViewModel(
    private val walletRepository: WalletRepository,
    private val settings: TokenRepository,
    private val jupiterApi: JupiterApi,
    private val tradeExecutor: TradeExecutor,
    private val transactionHistoryRepository: TransactionHistoryRepository,
) : ViewModel() {
    val fromToken = mutableStateOf<TokenInfo?>(null)
    val toToken = mutableStateOf<TokenInfo?>(null)
    val amount = mutableStateOf("")
    /** The quote's output, in the receiving token's units, as shown. */
    val quote = mutableStateOf<String?>(null)
    val quoteLoading = mutableStateOf(false)
    val quoteError = mutableStateOf<String?>(null)
    private val quoteJob = mutableStateOf<Job?>(null)
    val slippageBps = mutableStateOf(2000)
    val engine = mutableStateOf(PriceQuote.ULTRA)
    val tokens = mutableStateOf<List<TokenInfo>>(emptyList())
    val status = mutableStateOf(LoadState.IDLE)
    val signature = mutableStateOf<String?>(null)
    /** Why the last swap failed; the screen shows it in place of the form. */
    val swapError = mutableStateOf<String?>(null)
    private var settingsJob: Job? = null

    init {
        load()
    }

    /** Reads the balances and the tokens again: SOL, USDC and every token the wallet holds. */
    fun load() {
        viewModelScope.launch {
            slippageBps.value = settings.pumpRepo.first() as Int
            engine.value = settings.currencyRepo.first() as PriceQuote
            walletRepository.refreshBalance()
            val sol = mutableStateOf<TokenInfo?>(null)
            @Suppress("UNCHECKED_CAST")
            (TokenInfoLoader(walletRepository, U.Z_2(sol), null) as suspend CoroutineScope.() -> Unit).invoke(this)
            val solPrice = runCatching { jupiterApi.fetchUsdPrice(BaseCurrency.SOL.mint) }.getOrDefault(0.0)
            val solToken = sol.value!!.copy(priceUsd = solPrice)
            val address = walletRepository.getSelectedAddress()
            transactionHistoryRepository.refreshPortfolio(address, solToken.balance, solPrice)
            val held = transactionHistoryRepository.holdings.value.filter { it.mint != null }.map {
                SwapToken(it.mint!!, it.symbol ?: "", it.name, it.logoUri, it.balance, it.decimals, it.priceUsd)
            }
            val usdc = held.firstOrNull { it.mint == BaseCurrency.USDC.mint }
                ?: SwapToken(BaseCurrency.USDC.mint, "USDC", "USD Coin", "", 0.0, BaseCurrency.USDC.decimals, 1.0)
            tokens.value = listOf(solToken, usdc) + held.filter { it.mint != usdc.mint }
            // The picked tokens take their new balances; SOL is paid until another token is picked.
            fromToken.value = tokens.value.firstOrNull { it.mint == fromToken.value?.mint } ?: solToken
            toToken.value = toToken.value?.let { picked -> tokens.value.firstOrNull { it.mint == picked.mint } ?: picked }
        }
    }

    private fun refreshQuote() = Strings.refreshQuote(
        viewModelScope, fromToken, toToken, slippageBps, amount, quoteLoading, quote, quoteJob, quoteError, jupiterApi,
    )

    fun selectFromToken(token: TokenInfo) = select(SwapSide.FROM, token)

    fun selectToToken(token: TokenInfo) = select(SwapSide.TO, token)

    private fun select(side: SwapSide, token: TokenInfo) =
        SwapTokenSelection(side, viewModelScope, fromToken, amount, quote, toToken, quoteError) { refreshQuote() }.invoke(token)

    /** The amount typed; the quote follows it. */
    fun updateAmount(value: String) = SwapAmountUpdater(
        viewModelScope, amount, fromToken, toToken, slippageBps, quoteLoading, quote, quoteJob, quoteError, jupiterApi,
    ).invoke(value)

    /** The whole balance of the token paid; for SOL, less 0.005 SOL kept for the fees. */
    fun setMaxAmount() {
        val token = fromToken.value ?: return
        val max = if (token.mint == BaseCurrency.SOL.mint) token.balance - 0.005 else token.balance
        updateAmount(app.compat.Strings.formatDouble(maxOf(max, 0.0)))
    }

    /** Swaps the paying and the receiving token; the amount, quote and error start over. */
    fun flip() {
        if (fromToken.value == null || toToken.value == null) return
        WalletActionLambda(fromToken, toToken, amount, quote, quoteError).invoke()
    }

    /**
     * While the trade settings are open, a change of the slippage or the engine is taken up at
     * once, and the quote asked for again.
     */
    fun openSettings() {
        if (settingsJob?.isActive == true) return
        settingsJob = viewModelScope.launch {
            launch { settings.currencyRepo.collect { engine.value = it as PriceQuote } }
            settings.pumpRepo.collect {
                if (slippageBps.value != it) {
                    slippageBps.value = it as Int
                    refreshQuote()
                }
            }
        }
    }

    /**
     * Swaps the amount typed through the engine of the settings ([LoadAction]); when it has
     * landed, the tokens and balances are read again. [clipboard] is the screen's; the swap
     * doesn't use it.
     */
    fun swap(@Suppress("UNUSED_PARAMETER") clipboard: G0.w0_2) {
        if (status.value == LoadState.PENDING) return
        swapError.value = null
        signature.value = null
        LoadAction(
            viewModelScope, status, walletRepository, settings, tradeExecutor, amount.value.toDoubleOrNull() ?: 0.0,
            fromToken, toToken, signature, swapError,
        ).invoke()
        viewModelScope.launch {
            if (snapshotFlow { status.value }.first { it != LoadState.PENDING } == LoadState.SUCCESS) load()
        }
    }

    /** Back to the form after a failed swap. */
    fun dismissError() {
        swapError.value = null
        status.value = LoadState.IDLE
    }
}
