package services

/** The group buy sheet's services under the names it reads. */
typealias WalletManager = app.wallet.WalletRepository
typealias SettingsManager = app.wallet.TokenRepository
typealias SolanaService = app.wallet.SolanaService
typealias ExecutionMode = app.wallet.PriceQuote
