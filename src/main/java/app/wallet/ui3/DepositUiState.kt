/*
 * Holds the deposit screen's wallets and works out the shown wallet and its address from the
 * current selection.
 */
package app.wallet.ui3

import com.sydario.wallet.data.model.StoredWallet

data class DepositUiState(
    val wallets: List<StoredWallet>,
    val selectedWalletId: String?,
    val hasCopied: Boolean
) {

    val selectedAddress: String
        get() = selectedWallet()?.publicKey.orEmpty()

    fun selectedWallet(): StoredWallet? {
        val storedWallet = wallets.firstOrNull { it.id == selectedWalletId }
        val wallet = wallets.firstOrNull { it.isActive }
        // An explicit id match wins, then the first active wallet; with neither, null, so
        // selectedAddress is empty.
        return storedWallet ?: wallet
    }
}
