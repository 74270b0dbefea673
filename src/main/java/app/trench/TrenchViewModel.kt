package app.trench

import androidx.lifecycle.ViewModel
import app.wallet.FeedRepository
import app.wallet.JupiterApi
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import J5.M_2
import J5.S_2

class TrenchViewModel(
    private val pumpPortal: FeedRepository,
    private val walletManager: WalletRepository,
    settingsManager: TokenRepository,
    private val jupiterService: JupiterApi,
) : ViewModel() {

    private companion object
    /**
     * The feed is built from this category state.
     */
    val category = S_2.c(PairCategory.NEW_PAIRS)
    val tokenFeed = M_2(category)

    /**
     * The defaults keep tokens up to 3600 seconds old and hide sus and unnamed ones.
     */
    val emptyFilter = S_2.c(TrenchFilter())
    /**
     * Requires at least 10% bonding and an age of at most 86400 seconds (one day).
     */
    val bondingFilter = S_2.c(TrenchFilter(minBondingPct = 10.0, maxAgeSec = 86400.0))
    val dayFilter = S_2.c(TrenchFilter(maxAgeSec = 86400.0))
}
