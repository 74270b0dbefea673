package app.solana.wallet

import java.security.MessageDigest

/**
 * BIP39 mnemonics over the English word list. The list is filled from assets/bip39-english.txt
 * by the service provider (id 20) before any view model that needs it is made.
 */
object Bip39 {
    @JvmField
    var wordList: List<String> = emptyList()

    /** Each word's position in [wordList]. */
    @JvmField
    var indexes: Map<String, Int> = emptyMap()

    /**
     * The phrase of 16 to 32 bytes of entropy (a multiple of 4): the entropy bits followed by the
     * first entropy-bits/32 bits of its SHA-256, read as 11-bit word indexes.
     */
    @JvmStatic
    fun entropyToMnemonic(entropy: ByteArray): String {
        require(entropy.size in 16..32 && entropy.size % 4 == 0) { "Invalid entropy length: ${entropy.size}" }
        check(wordList.size == 2048) { "BIP39 word list is not loaded" }
        val hash = MessageDigest.getInstance("SHA-256").digest(entropy)
        val bits = entropy + hash
        val wordCount = (entropy.size * 8 + entropy.size / 4) / 11
        return (0 until wordCount).joinToString(" ") { w -> wordList[bitsAt(bits, w * 11)] }
    }

    /** Whether the phrase has 12 to 24 known words (a multiple of 3) and a matching checksum. */
    fun isValidMnemonic(mnemonic: String): Boolean {
        val words = mnemonic.trim().split(Regex("\\s+"))
        if (words.size !in 12..24 || words.size % 3 != 0) return false
        val totalBits = words.size * 11
        val entropyBytes = totalBits * 32 / 33 / 8
        val bits = ByteArray((totalBits + 7) / 8)
        for ((w, word) in words.withIndex()) {
            val index = indexes[word] ?: return false
            for (b in 0 until 11) {
                if (index and (1 shl (10 - b)) != 0) {
                    val pos = w * 11 + b
                    bits[pos / 8] = (bits[pos / 8].toInt() or (0x80 ushr (pos % 8))).toByte()
                }
            }
        }
        val entropy = bits.copyOfRange(0, entropyBytes)
        return entropyToMnemonic(entropy) == words.joinToString(" ")
    }

    private fun bitsAt(bytes: ByteArray, start: Int): Int {
        var value = 0
        for (b in start until start + 11) {
            value = (value shl 1) or ((bytes[b / 8].toInt() ushr (7 - b % 8)) and 1)
        }
        return value
    }
}
