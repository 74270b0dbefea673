package app.trading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.JupiterApi
import app.wallet.MarketRepository
import app.wallet.SolanaService
import app.wallet.WalletRepository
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
     * The starting index 4 must exist in marketTabs, or the first lookup by index throws.
     */
    public val selectedTabState: MutableStateFlow<Int> = MutableStateFlow(4)
    public val selectedTab: StateFlow<Int> = selectedTabState.asStateFlow()
    public val selectedTokenState: MutableStateFlow<TokenData?> = MutableStateFlow(null)
    public val selectedToken: StateFlow<TokenData?> = selectedTokenState.asStateFlow()
    public val isLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()
    public val tokenMintAddress: String = "YOUR_TOKEN_MINT_ADDRESS"

    public suspend fun fetchSolPrice() {
        try {
            // The request and the lookup must use the same key string, or price is always null.
            val prices = jupiterService.getPrices(listOf("So11111111111111111111111111111111111111112"))
            val price = prices["So11111111111111111111111111111111111111112"]
            if (price != null) {
                walletManager.solPrice.value = price
            }
        } catch (e: Exception) {
            // A failed lookup keeps the previous price
        }
    }

    public suspend fun fetchWalletBalance() {
        val walletName = walletManager.getSelectedWallet()
        // With no selected wallet, no balance request is made.
        if (walletName.length == 0) {
            return
        }
        try {
            val balance = solanaService.getBalance(walletName)
            walletManager.solBalance.value = balance
        } catch (e: Exception) {
            // A failed lookup keeps the previous balance
        }
    }

    public suspend fun loadTab(tabIndex: Int) {
        val marketRepository = this.marketManager
        // Lists 1 to 4 are fetched only while their cached list is empty; 5 to 7 reload every
        // time.
        when (marketTabs[tabIndex].kind.ordinal) {
            0 -> this.walletManager.getSelectedWallet().let { walletName ->
                if (walletName.length > 0) marketRepository.loadWalletTokens(walletName)
            }
            1 -> if (marketRepository.trending.value.isEmpty()) marketRepository.loadTrending()
            2 -> if (marketRepository.topTraded.value.isEmpty()) marketRepository.loadTopTraded()
            3 -> if (marketRepository.gainers.value.isEmpty()) marketRepository.loadGainers()
            4 -> if (marketRepository.losers.value.isEmpty()) marketRepository.loadLosers()
            5 -> marketRepository.loadWatchlist()
            6 -> marketRepository.loadRecentlyViewed()
            7 -> marketRepository.loadHolders()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    public fun selectTab(tabIndex: Int) {
        selectedTabState.value = tabIndex
        // An index outside marketTabs throws, but only after selectedTabState has already changed.
        val config = marketTabs[tabIndex]
        val marketRepository = this.marketManager
        marketRepository.currentTab.value = config.kind
        val tf = config.timeFrame
        if (tf != null) {
            // A changed time frame clears the cached list and reloads it
            when (config.kind.ordinal) {
                1 -> if (tf != marketRepository.trendingTimeFrame.value) {
                    marketRepository.trendingTimeFrame.value = tf
                    // The list is cleared before the reload, so entries from the old time frame
                    // are not kept.
                    marketRepository.trendingState.value = emptyList()
                    marketRepository.scope.launch { marketRepository.loadTrending() }
                }
                2 -> if (tf != marketRepository.topTradedTimeFrame.value) {
                    marketRepository.topTradedTimeFrame.value = tf
                    marketRepository.topTradedState.value = emptyList()
                    marketRepository.scope.launch { marketRepository.loadTopTraded() }
                }
                3 -> if (tf != marketRepository.gainersTimeFrame.value) {
                    marketRepository.gainersTimeFrame.value = tf
                    marketRepository.gainersState.value = emptyList()
                    marketRepository.scope.launch { marketRepository.loadGainers() }
                }
            }
        }
        viewModelScope.launch { loadTab(tabIndex) }
    }
}
