package app.trading

public suspend fun TradingViewModel.refreshSelectedTab() {
    val marketRepository = this.marketManager
    // Unlike loadTab, this reloads every list even when it is cached. The branches depend on the
    // declaration order of the kind enum.
    when (marketTabs[this.selectedTabState.value].kind.ordinal) {
        0 -> this.walletManager.getSelectedWallet().let { walletName ->
            if (walletName.length > 0) marketRepository.loadWalletTokens(walletName)
        }
        1 -> marketRepository.loadTrending()
        2 -> marketRepository.loadTopTraded()
        3 -> marketRepository.loadGainers()
        4 -> marketRepository.loadLosers()
        5 -> marketRepository.loadWatchlist()
        6 -> marketRepository.loadRecentlyViewed()
        7 -> marketRepository.loadHolders()
        else -> throw NoWhenBranchMatchedException()
    }
}
