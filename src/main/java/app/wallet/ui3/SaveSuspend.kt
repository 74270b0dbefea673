package app.wallet.ui3

import app.wallet.PriceQuote
import app.wallet.TokenRepository

/**
 * The quote goes to the repository as is, with no checks here.
 */
suspend fun saveSuspend(repository: TokenRepository, item: PriceQuote) { repository.setPriority(item) }
