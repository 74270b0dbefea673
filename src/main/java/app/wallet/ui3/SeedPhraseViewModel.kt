/*
 * Keeps the import screen's state in a MutableStateFlow that callers read through the read-only
 * state. setInput replaces the typed text, and importWallet hands a state snapshot together with
 * this view model to ImportWalletJob. importSeedPhrase checks a mnemonic, stores it under a fresh
 * id and derives the index-0 keypair. parseSeedInput turns a pasted private key into a key and
 * address pair without storing anything.
 */
package app.wallet.ui3

import androidx.lifecycle.ViewModel
import app.wallet.mnemonic.MnemonicInit
import app.solana.wallet.Base58
import app.solana.wallet.Bip39
import app.solana.wallet.SolanaWallet
import app.storage.SecurePrefs
import app.wallet.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

class SeedPhraseViewModel(
    val secureStorage: SecurePrefs,
    mnemonicInit: MnemonicInit,
    val walletManager: WalletRepository,
) : ViewModel() {
    /**
     * Starts in seed phrase mode with empty input and name, not loading, not complete and with no
     * error.
     */
    val mutableState =
        MutableStateFlow(
            ImportWalletUiState(
                mode = ImportMode.SEED_PHRASE,
                input = "",
                walletName = "",
                isLoading = false,
                isComplete = false,
                error = null,
            ),
        )
    val state = mutableState.asStateFlow()

    fun setInput(input: String) {
        // Every edit also clears any earlier error.
        mutableState.update { it.copy(input = input, error = null) }
    }

    suspend fun importWallet(state: ImportWalletUiState) = ImportWalletJob(state, this).run()

    fun importSeedPhrase(mnemonic: String): Triple<String, String, String> {
        // Only case and outer whitespace are normalized, so the same form is both validated and
        // stored, while spacing between words is kept as typed.
        val normalizedMnemonic = mnemonic.lowercase().trim()
        if (!Bip39.isValidMnemonic(normalizedMnemonic)) {
            throw Exception("Invalid seed phrase. Please check your words.")
        }

        // A new random id on each call means importing the same phrase twice stores two separate
        // entries.
        val seedPhraseId = UUID.randomUUID().toString()
        secureStorage.putString("seed_phrase_$seedPhraseId", normalizedMnemonic)
        // The value comes first here; the next index starts at 1 because index 0 is derived just
        // below.
        secureStorage.putInt(1, "seed_next_index_$seedPhraseId")

        // The result is ordered as private key, then address, then seed id.
        val keypair = SolanaWallet.deriveFromMnemonic(0, normalizedMnemonic)
        return Triple(keypair.privateKeyBase58, keypair.publicAddress, seedPhraseId)
    }

    // Accepts a Base58 private key or a JSON-style byte array such as "[1,2,3]".
    fun parseSeedInput(input: String): Triple<String, String, Nothing?> {
        val trimmed = input.trim()
        val privateKeyBase58 =
            if (
                trimmed.startsWith("[") && trimmed.endsWith("]")
            ) {
                // For example, "[1, 2, 255]" gives the bytes 1, 2 and -1, since toByte keeps only
                // the low eight bits; any entry that is not an integer, including the empty piece
                // from "[]", makes toInt throw NumberFormatException.
                val bytes =
                    trimmed
                        .removePrefix("[")
                        .removeSuffix("]")
                        .split(",")
                        .map { it.trim().toInt().toByte() }
                        .toByteArray()
                Base58.encode(bytes)
            } else {
                // Any other input is treated as Base58 text and passed on unchanged.
                trimmed
            }
        val address = SolanaWallet.publicKeyFromPrivate(privateKeyBase58)
        return Triple(privateKeyBase58, address, null)
    }
}
