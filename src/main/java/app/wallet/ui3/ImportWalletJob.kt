/*
 * Imports one wallet from the input text and name in an ImportWalletUiState and appends it to the
 * JSON wallet list in SeedPhraseViewModel's secure storage. run gets the address, public key and
 * seed id from the trimmed input and rejects a public key that is already listed. It then stores a
 * fresh UUID under the address, saves the longer list and has walletManager reload from storage.
 * Both outcomes end by writing to the view model's shared state: isComplete on success, or the
 * exception's message.
 */
package app.wallet.ui3

import com.sydario.wallet.data.model.StoredWallet
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID

class ImportWalletJob(private val state: ImportWalletUiState, private val viewModel: SeedPhraseViewModel) {
    suspend fun run() {
        val stateFlow = this.viewModel.mutableState
        val storage = this.viewModel.secureStorage
        try {
            // Mode ordinal 0 goes to importSeedPhrase and 1 goes to parseSeedInput; any other
            // ordinal throws, and the catch below turns that into an error state.
            val triple = when (this.state.mode.ordinal) {
                0 -> this.viewModel.importSeedPhrase(this.state.input.trim().toString())
                1 -> this.viewModel.parseSeedInput(this.state.input.trim().toString())
                else -> throw kotlin.NoWhenBranchMatchedException()
            }
            val address = triple.first
            val publicKey = triple.second
            val seedId = triple.third
            val storedJson = storage.getString("wallets_list")
            var existing: List<StoredWallet> = emptyList()
            if (storedJson != null) {
                try {
                    // A stored list that cannot be decoded counts as empty, so the write below
                    // then holds only the new wallet.
                    existing = Json.decodeFromString(ListSerializer(StoredWallet.serializer()), storedJson)
                } catch (ignored: Exception) {
                }
            }
            if (existing.any { it.publicKey == publicKey }) {
                throw Exception("This wallet is already added.")
            }
            val id = UUID.randomUUID().toString()
            storage.putWalletKey(address, id)
            val name = if (this.state.walletName.isBlank()) "Imported Wallet" else this.state.walletName
            val walletToSave = StoredWallet(
                id,
                name,
                publicKey,
                true,
                System.currentTimeMillis(),
                if (seedId != null) 0 else null,
                seedId
            )
            val list = existing + walletToSave
            storage.putString("wallets_list", Json.encodeToString(ListSerializer(StoredWallet.serializer()), list))
            this.viewModel.walletManager.restoreFromStorage()
            while (true) {
                val cur = stateFlow.value
                if (stateFlow.compareAndSet(cur, cur.copy(isLoading = false, isComplete = true))) return
            }
        } catch (error: Exception) {
            while (true) {
                val cur = stateFlow.value
                val msg = error.message ?: "Import failed"
                if (stateFlow.compareAndSet(cur, cur.copy(isLoading = false, error = msg))) break
            }
        }
    }
}
