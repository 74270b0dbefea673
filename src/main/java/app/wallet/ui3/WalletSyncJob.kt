/*
 * Runs one balance refresh on the repository held by the list view model.
 */
package app.wallet.ui3

internal suspend fun WalletListViewModel.walletSyncJob() {
    walletManager.refreshBalance()
}
