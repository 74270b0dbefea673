/*
 * Creates a wallet from the mnemonic held in the UI state. The seed phrase is stored under a new
 * seed id, and the account 0 key is derived from it. That private key is stored under a second id,
 * and a StoredWallet that links both ids is appended to the JSON wallet list. The manager then
 * reloads from storage. The UI state moves to PIN setup or to ready, and any exception records its
 * message instead.
 */
package app.wallet.ui3

import app.solana.wallet.SolanaWallet
import com.sydario.wallet.data.model.StoredWallet
import encoding.EncodeOptions
import json.JsonEncoder

@Suppress("UNCHECKED_CAST")
suspend fun createWalletSuspend(viewModel: WalletViewModel) {
    val state = viewModel.uiState.value
    try {
        val walletId = java.util.UUID.randomUUID().toString()
        viewModel.secureStorage.putString("seed_phrase_$walletId", state.mnemonic)
        // The next derivation index starts at 1 because index 0 is derived just below.
        viewModel.secureStorage.putInt(1, "seed_next_index_$walletId")
        val w = SolanaWallet.deriveFromMnemonic(0, state.mnemonic)
        val keyId = java.util.UUID.randomUUID().toString()
        viewModel.secureStorage.putWalletKey(w.privateKeyBase58, keyId)
        // A missing list, or one that fails to decode, is treated as empty, so the saved list then
        // holds only the new entry.
        val storedJson = viewModel.secureStorage.getString("wallets_list"); val existing = if (storedJson != null) try { JsonEncoder.instance.decode(storedJson, EncodeOptions(StoredWallet.serializer(), 0)) as List<StoredWallet> } catch (ignored: Exception) { emptyList() } else emptyList()
        // The name counts the existing entries, so two stored wallets give "Wallet 3".
        val newEntry = StoredWallet(id = keyId, name = "Wallet ${existing.size + 1}", publicKey = w.publicAddress, isActive = true, createdAt = System.currentTimeMillis(), derivationIndex = 0, seedPhraseId = walletId)
        val updated = existing + newEntry
        viewModel.secureStorage.putString("wallets_list", JsonEncoder.instance.encode(EncodeOptions(StoredWallet.serializer(), 0), updated))
        viewModel.walletManager.restoreFromStorage()
        if (!viewModel.pinManager.hasPin()) {
            // Retries the compare-and-set until it succeeds, so a concurrent state change is not
            // overwritten.
            while (true) {
                val current = viewModel.uiState.value
                if (viewModel.uiState.compareAndSet(current, current.copy(step = SetupStep.PIN_SETUP))) break
            }
        } else {
            while (true) {
                val current = viewModel.uiState.value
                if (viewModel.uiState.compareAndSet(current, current.copy(isReady = true))) break
            }
        }
    } catch (e: Exception) {
        while (true) {
            val current = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(current, current.copy(errorMessage = e.message))) break
        }
    }
}
