package app.token.detail

import app.wallet.TokenRepository

/** Hands the chosen [currency] to [TokenRepository.syncWalletKey]. */
internal suspend fun walletRequestJob(tokenRepo: TokenRepository, currency: String) {
    // TradeModeSection calls this with "SOL" or "USDC".
    tokenRepo.syncWalletKey(currency)
}
