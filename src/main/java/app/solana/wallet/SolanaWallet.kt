package app.solana.wallet

import java.text.Normalizer
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import com.google.crypto.tink.subtle.Ed25519Sign

/** A derived account: its address and its 64-byte secret key (seed then public key), both Base58. */
class KeypairResult(
    @JvmField val publicAddress: String,
    @JvmField val privateKeyBase58: String,
)

/**
 * Ed25519 keys of Solana accounts.
 */
object SolanaWallet {

    /**
     * The address of a Base58 secret key: the 64-byte form (seed then public key) or a bare 32-byte
     * seed. The public key is computed from the seed.
     */
    fun publicKeyFromPrivate(privateKeyBase58: String): String {
        val secret = Base58.decode(privateKeyBase58)
        require(secret.size == 64 || secret.size == 32) { "Invalid private key length: ${secret.size}" }
        return Base58.encode(publicKeyOf(secret.copyOfRange(0, 32)))
    }

    /**
     * Account [index] of a BIP39 mnemonic (no passphrase) on the path m/44'/501'/index'/0'
     * (SLIP-0010 for Ed25519).
     */
    fun deriveFromMnemonic(index: Int, mnemonic: String): KeypairResult {
        val seed = mnemonicToSeed(mnemonic)
        var key = hmacSha512("ed25519 seed".toByteArray(), seed)
        for (segment in intArrayOf(44, 501, index, 0)) {
            val data = ByteArray(37)
            key.copyInto(data, 1, 0, 32)
            val hardened = segment or 0x80000000.toInt()
            data[33] = (hardened ushr 24).toByte()
            data[34] = (hardened ushr 16).toByte()
            data[35] = (hardened ushr 8).toByte()
            data[36] = hardened.toByte()
            key = hmacSha512(key.copyOfRange(32, 64), data)
        }
        val privateSeed = key.copyOfRange(0, 32)
        val publicKey = publicKeyOf(privateSeed)
        return KeypairResult(Base58.encode(publicKey), Base58.encode(privateSeed + publicKey))
    }

    private fun publicKeyOf(seed: ByteArray): ByteArray =
        Ed25519Sign.KeyPair.newKeyPairFromSeed(seed).publicKey

    /** BIP39: PBKDF2-HMAC-SHA512 of the NFKD phrase, salt "mnemonic", 2048 rounds, 64 bytes. */
    private fun mnemonicToSeed(mnemonic: String): ByteArray {
        val phrase = Normalizer.normalize(mnemonic, Normalizer.Form.NFKD)
        val spec = PBEKeySpec(phrase.toCharArray(), "mnemonic".toByteArray(), 2048, 512)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded
    }

    private fun hmacSha512(key: ByteArray, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(key, "HmacSHA512"))
        return mac.doFinal(data)
    }
}
