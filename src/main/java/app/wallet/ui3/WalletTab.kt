package app.wallet.ui3

/** The wallet list's tabs: the wallets, and the groups (PENDING, as WalletListContent2 names it). */
enum class WalletTab {
    WALLETS,
    PENDING,
}
