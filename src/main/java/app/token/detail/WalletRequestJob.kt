package app.token.detail

import app.wallet.TokenRepository

/** Stores the chosen [currency] as the quick-buy quote token ([TokenRepository.loadWallet]). */
internal suspend fun walletRequestJob(tokenRepo: TokenRepository, currency: String) {
    // TradeModeSection calls this with "SOL" or "USDC".
    tokenRepo.loadWallet(currency)
}
