/*
 * Pairs a stored wallet with its private key and its swap amount.
 */
package app.swap

import com.sydario.wallet.data.model.StoredWallet

data class WalletAllocation(
    val wallet: StoredWallet,
    val privateKey: String,
    val amount: Double
)
