/*
 * Checks whether typed text belongs to a wallet stored on this device and, if so, starts a PIN
 * reset. Text of 12 or 24 whitespace-separated words that passes the mnemonic check is tried as a
 * recovery phrase at derivation indexes 0 to 4; any other text is tried as a private key. A match
 * clears the stored PIN and pinStore and moves resetStep to RESET_PIN; otherwise an error message
 * is set. loading is raised at the start and lowered before each return.
 */
package app.wallet.ui

import U.Z_2
import app.solana.wallet.Bip39
import app.solana.wallet.SolanaWallet
import app.wallet.PinManager
import app.wallet.WalletRepository
import com.sydario.wallet.data.model.StoredWallet
import listener.TradeListener
import listener.TradeListenerImpl
import java.util.regex.Matcher
import java.util.regex.Pattern

class RecoveryPhraseVerifier(
    val walletStore: WalletRepository,
    val session: PinManager,
    val pinStore: TradeListener,
    val loading: Z_2<Boolean?>,
    val errorMessage: Z_2<String?>,
    val phraseInput: Z_2<String?>,
    val resetStep: Z_2<PresetStore?>,
) : Function0<Unit> {
    override fun invoke() {
        loading.value = true
        errorMessage.value = null
        val s1 = (phraseInput.value as String).trim()
        val forPhrase = walletStore.wallets.value as Iterable<StoredWallet>
        val pubkeys =
            forPhrase.map { s2 -> s2.publicKey }
        // Public keys go into a set, so each candidate is checked with one lookup and duplicate
        // wallets collapse.
        val j = pubkeys.toSet()

        // Split the input on runs of whitespace.
        val pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(s1)
        // Example: a, two spaces, b, tab, c splits into a, b and c.
        val parts: List<String> = if (!matcher.find()) {
            listOf(s1)
        } else {
            val found = ArrayList<String>(10)
            var index = 0
            do {
                found.add(s1.substring(index, matcher.start()))
                index = matcher.end()
            } while (matcher.find())
            found.add(s1.substring(index, s1.length))
            found
        }
        val words = parts.filter { s2 -> s2.length > 0 }
        val sizes = words.size

        // The word count comes from the split, but the mnemonic check and the derivation receive
        // the trimmed text as typed, including any repeated spaces.
        if ((sizes == 12 || words.size == 24) && Bip39.isValidMnemonic(s1)) {
            // Check the first five accounts derived from the phrase.
            for (i in 0 until 5) {
                try {
                    // A derivation that throws for one index only skips that index, so the
                    // remaining indexes are still tried.
                    if (!j.contains(SolanaWallet.deriveFromMnemonic(i, s1).publicAddress)) {
                        continue
                    }
                } catch (_: Exception) {
                    continue
                }
                session.clearPin()
                (pinStore as TradeListenerImpl).clear(0)
                loading.value = false
                resetStep.value = PresetStore.RESET_PIN
                return
            }
            errorMessage.value =
                "This recovery phrase doesn't match any wallet on this device."
            loading.value = false
        } else {
            // Otherwise treat the input as a private key.
            try {
                // Any exception while reading the input as a private key is swallowed and ends in
                // the same error as a non-match.
                if (j.contains(SolanaWallet.publicKeyFromPrivate(s1))) {
                    session.clearPin()
                    (pinStore as TradeListenerImpl).clear(0)
                    loading.value = false
                    resetStep.value = PresetStore.RESET_PIN
                    return
                }
            } catch (_: Exception) {
            }
            errorMessage.value =
                "Doesn't match any wallet on this device. Check your input and try again."
            loading.value = false
        }
    }
}
