package app.solana.wallet

import java.text.Normalizer
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import com.google.crypto.tink.subtle.Ed25519Sign
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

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
        val privateSeed = deriveSlip10(seed, intArrayOf(44, 501, index, 0)).copyOfRange(0, 32)
        val publicKey = publicKeyOf(privateSeed)
        return KeypairResult(Base58.encode(publicKey), Base58.encode(privateSeed + publicKey))
    }

    /**
     * SLIP-0010 Ed25519: the 64-byte node (key, then chain code) of [seed] at the path of
     * [segments], each hardened.
     */
    fun deriveSlip10(seed: ByteArray, segments: IntArray): ByteArray {
        var key = hmacSha512("ed25519 seed".toByteArray(), seed)
        for (segment in segments) {
            val data = ByteArray(37)
            key.copyInto(data, 1, 0, 32)
            val hardened = segment or 0x80000000.toInt()
            data[33] = (hardened ushr 24).toByte()
            data[34] = (hardened ushr 16).toByte()
            data[35] = (hardened ushr 8).toByte()
            data[36] = hardened.toByte()
            key = hmacSha512(key.copyOfRange(32, 64), data)
        }
        return key
    }

    /** The 32-byte Ed25519 public key of a 32-byte private seed. */
    fun publicKeyOf(seed: ByteArray): ByteArray =
        Ed25519Sign.KeyPair.newKeyPairFromSeed(seed).publicKey

    /**
     * BIP39: PBKDF2-HMAC-SHA512 of the NFKD phrase, salt "mnemonic" + passphrase (the wallet uses
     * none), 2048 rounds, 64 bytes.
     */
    fun mnemonicToSeed(mnemonic: String, passphrase: String = ""): ByteArray {
        val phrase = Normalizer.normalize(mnemonic, Normalizer.Form.NFKD)
        val salt = Normalizer.normalize("mnemonic$passphrase", Normalizer.Form.NFKD)
        val spec = PBEKeySpec(phrase.toCharArray(), salt.toByteArray(), 2048, 512)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded
    }

    private fun hmacSha512(key: ByteArray, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(key, "HmacSHA512"))
        return mac.doFinal(data)
    }

    /** The System Program's id, 32 zero bytes ("11111111111111111111111111111111"). */
    val zeroKey = ByteArray(32)

    /** The Base58 text of a 32-byte key. */
    fun formatBytes(bytes: ByteArray): String = Base58.encode(bytes)

    /** The 64-byte Ed25519 signature of [message] by a Base58 secret key (64-byte or 32-byte seed). */
    fun signMessage(privateKeyBase58: String, message: ByteArray): ByteArray {
        val secret = Base58.decode(privateKeyBase58)
        require(secret.size == 64 || secret.size == 32) { "Invalid private key length: ${secret.size}" }
        return Ed25519Sign(secret.copyOfRange(0, 32)).sign(message)
    }

    /**
     * Signs a Base64 wire transaction (compact-u16 signature count, the signatures, the message)
     * in the first signature slot, the fee payer's, and gives it back as Base64.
     */
    fun signTransaction(base64Tx: String, privateKeyBase58: String): String {
        val tx = Base64.getDecoder().decode(base64Tx)
        var count = 0
        var pos = 0
        var shift = 0
        while (true) {
            val b = tx[pos++].toInt() and 0xff
            count = count or ((b and 0x7f) shl shift)
            if (b and 0x80 == 0) break
            shift += 7
        }
        val message = tx.copyOfRange(pos + 64 * count, tx.size)
        signMessage(privateKeyBase58, message).copyInto(tx, pos)
        return Base64.getEncoder().encodeToString(tx)
    }

    /**
     * The associated token account of [owner] for [mint] under [tokenProgram]: the program address
     * of the seeds (owner, token program, mint) under the Associated Token Account program, with
     * the highest bump that puts it off the Ed25519 curve.
     */
    fun findProgramAddress(owner: ByteArray, mint: ByteArray, tokenProgram: ByteArray): ByteArray {
        val ataProgram = Base58.decode("ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL")
        for (bump in 255 downTo 0) {
            val sha = MessageDigest.getInstance("SHA-256")
            sha.update(owner)
            sha.update(tokenProgram)
            sha.update(mint)
            sha.update(bump.toByte())
            sha.update(ataProgram)
            sha.update("ProgramDerivedAddress".toByteArray())
            val candidate = sha.digest()
            if (!isOnCurve(candidate)) return candidate
        }
        throw IllegalStateException("Unable to find a viable program address bump seed")
    }

    private val P = BigInteger.ONE.shiftLeft(255) - BigInteger.valueOf(19)
    private val D = BigInteger.valueOf(-121665).mod(P) * BigInteger.valueOf(121666).modInverse(P) % P

    /** Whether 32 bytes decompress to an Ed25519 point: x^2 = (y^2 - 1) / (d y^2 + 1) has a root mod p. */
    private fun isOnCurve(bytes: ByteArray): Boolean {
        val le = bytes.reversedArray()
        le[0] = (le[0].toInt() and 0x7f).toByte()
        val y = BigInteger(1, le).mod(P)
        val y2 = y * y % P
        val x2 = (y2 - BigInteger.ONE).mod(P) * (D * y2 + BigInteger.ONE).mod(P).modInverse(P) % P
        return x2.signum() == 0 || x2.modPow((P - BigInteger.ONE).shiftRight(1), P) == BigInteger.ONE
    }
}
