/*
 * Holds the trading screen's state as flows and drives the market and wallet repositories, the
 * Solana service and the Jupiter API passed in. init starts the market repository and then
 * launches five coroutines in viewModelScope. selectTab writes the tab index and category. For
 * tabs that have a time frame, it clears and reloads a category's list when the frame changes,
 * then runs loadTab. fetchSolPrice and fetchWalletBalance catch every Exception and keep the last
 * value.
 */
package app.trading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.JupiterApi
import app.wallet.MarketRepository
import app.wallet.SolanaService
import app.wallet.WalletRepository
import com.sydario.wallet.data.model.MarketToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class TradingViewModel public constructor(
    public val marketManager: MarketRepository,
    public val walletManager: WalletRepository,
    public val solanaService: SolanaService,
    public val jupiterService: JupiterApi,
) : ViewModel() {
    /**
     * An index into marketTabs that starts at 4; refreshSelectedTab reads it, and selectTab writes
     * it.
     */
    public val selectedTabState: MutableStateFlow<Int> = MutableStateFlow(4)
    public val selectedTab: StateFlow<Int> = selectedTabState.asStateFlow()
    public val selectedTokenState: MutableStateFlow<MarketToken?> = MutableStateFlow(null)
    public val selectedToken: StateFlow<MarketToken?> = selectedTokenState.asStateFlow()
    public val isLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()
    public val tokenMintAddress: String = "YOUR_TOKEN_MINT_ADDRESS"
    /** The sort of the shown list; null keeps the list's own order. */
    public val selectedSort: MutableStateFlow<TokenSort?> = MutableStateFlow(null)
    /**
     * The sort direction paired with selectedSort; it starts as false.
     */
    public val sortAscending: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // start() runs before any coroutine is launched, so every load below finds the repository
        // already started.
        marketManager.start()
        viewModelScope.launch { reloadCoroutine(this@TradingViewModel) }
        // The stored favourites first, so that the stars show them and a toggle adds to them.
        viewModelScope.launch { loadTab(0) }
        viewModelScope.launch { refreshMarketCoroutine(this@TradingViewModel) }
        viewModelScope.launch { solPriceCoroutine() }
        viewModelScope.launch { walletBalanceCoroutine() }
    }

    /**
     * The same mint string is both requested and looked up. solPrice changes only when the
     * returned map has that key, so a missing key leaves the old price just as an exception does.
     */
    public suspend fun fetchSolPrice() {
        try {
            val prices = jupiterService.fetchUsdPrices(listOf("So11111111111111111111111111111111111111112"))
            val price = prices["So11111111111111111111111111111111111111112"]
            if (price != null) {
                walletManager.solPrice.value = price
            }
        } catch (e: Exception) {
            // A failed lookup keeps the previous price
        }
    }

    /**
     * An empty selected address returns before any call to solanaService; otherwise the fetched
     * balance replaces currentBalanceFlow's value.
     */
    public suspend fun fetchWalletBalance() {
        val walletName = walletManager.getSelectedAddress()
        if (walletName.length == 0) {
            return
        }
        try {
            val balance = solanaService.getBalance(walletName)
            walletManager.currentBalanceFlow.value = balance
        } catch (e: Exception) {
            // A failed lookup keeps the previous balance
        }
    }

    /**
     * Categories 1 to 4 fetch only when their cached list is empty, so returning to one of those
     * tabs reuses its data. Categories 0 and 5 to 7 always fetch, and category 0 fetches only when
     * an address is selected. An index outside marketTabs throws before the when runs.
     */
    public suspend fun loadTab(tabIndex: Int) {
        val marketRepository = this.marketManager
        when (marketTabs[tabIndex].category.ordinal) {
            0 -> this.walletManager.getSelectedAddress().let { walletName ->
                if (walletName.length > 0) marketRepository.loadFavourites(walletName)
            }
            1 -> if (marketRepository.trendingTokens.value.isEmpty()) marketRepository.loadTrending()
            2 -> if (marketRepository.topTradedTokens.value.isEmpty()) marketRepository.loadTopTraded()
            3 -> if (marketRepository.topOrganicTokens.value.isEmpty()) marketRepository.loadTopOrganic()
            4 -> if (marketRepository.recentTokens.value.isEmpty()) marketRepository.loadRecent()
            5 -> marketRepository.loadGraduated()
            6 -> marketRepository.loadMajors()
            7 -> marketRepository.loadStocks()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The index and the repository's current category are set at once; loading happens later in
     * coroutines.
     */
    public fun selectTab(tabIndex: Int) {
        selectedTabState.value = tabIndex
        val config = marketTabs[tabIndex]
        val marketRepository = this.marketManager
        marketRepository.currentTab.value = config.category
        val tf = config.timeFrame
        if (tf != null) {
            // A changed time frame clears the cached list and reloads it
            when (config.category.ordinal) {
                1 -> if (tf != marketRepository.trendingTimeFrame.value) {
                    marketRepository._trendingTimeFrame.value = tf
                    // Clearing the list before the reload also makes loadTab's isEmpty check true
                    // for this category.
                    marketRepository._trendingTokens.value = emptyList()
                    marketRepository.scope.launch { marketRepository.loadTrending() }
                }
                2 -> if (tf != marketRepository.topTradedTimeFrame.value) {
                    marketRepository._topTradedTimeFrame.value = tf
                    marketRepository._topTradedTokens.value = emptyList()
                    marketRepository.scope.launch { marketRepository.loadTopTraded() }
                }
                3 -> if (tf != marketRepository.topOrganicTimeFrame.value) {
                    marketRepository._topOrganicTimeFrame.value = tf
                    marketRepository._topOrganicTokens.value = emptyList()
                    marketRepository.scope.launch { marketRepository.loadTopOrganic() }
                }
            }
        }
        // Runs after any time-frame reload has been launched, so loadTab sees the cleared list
        // unless that reload has already filled it.
        viewModelScope.launch { loadTab(tabIndex) }
    }
}
