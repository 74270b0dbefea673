package app.wallet.ui3

import app.wallet.TokenRepository

/**
 * The entries are passed to the repository unfiltered.
 */
suspend fun saveWalletsSuspend(repository: TokenRepository, items: ArrayList<WalletExportEntry>) { repository.saveTokens(items) }
