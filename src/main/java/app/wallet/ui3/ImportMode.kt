package app.wallet.ui3

/** What the import screen takes: a seed phrase (0) or a private key (1). */
enum class ImportMode {
    SEED_PHRASE,
    PRIVATE_KEY,
}
