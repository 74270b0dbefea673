/*
 * Reloads the selected tab's list every time, whereas loadTab skips categories 1 to 4 when their
 * list is already filled.
 */
package app.trading

public suspend fun TradingViewModel.refreshSelectedTab() {
    val marketRepository = this.marketManager
    // An index outside marketTabs throws before the when runs; an ordinal above 7 throws
    // NoWhenBranchMatchedException.
    when (marketTabs[this.selectedTabState.value].category.ordinal) {
        // Favourites need a selected address; an empty address loads nothing.
        0 -> this.walletManager.getSelectedAddress().let { walletName ->
            if (walletName.length > 0) marketRepository.loadFavourites(walletName)
        }
        1 -> marketRepository.loadTrending()
        2 -> marketRepository.loadTopTraded()
        3 -> marketRepository.loadTopOrganic()
        4 -> marketRepository.loadRecent()
        5 -> marketRepository.loadGraduated()
        6 -> marketRepository.loadMajors()
        7 -> marketRepository.loadStocks()
        else -> throw NoWhenBranchMatchedException()
    }
}
