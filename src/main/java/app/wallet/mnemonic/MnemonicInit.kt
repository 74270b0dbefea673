package app.wallet.mnemonic

/**
 * The BIP39 codec singleton (service provider id 20). Getting it loads the word list into
 * app.solana.wallet.Bip39, so a view model that takes it can make and check phrases.
 */
object MnemonicInit
