/*
 * Holds what the export-key screen shows: key, phrase words, wallet name, address.
 */
package app.wallet.ui3

data class ExportKeyUiState(
    val privateKey: String,
    val seedPhraseWords: List<String>,
    val walletName: String,
    val publicAddress: String,
)
