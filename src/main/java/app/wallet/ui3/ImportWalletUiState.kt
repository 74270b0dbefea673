/*
 * Import screen state, replaced through copy by the import handlers.
 */
package app.wallet.ui3

data class ImportWalletUiState(
    val mode: ImportMode,
    val input: String,
    val walletName: String,
    val isLoading: Boolean,
    val isComplete: Boolean,
    val error: String?
)
