package app.wallet

import android.util.Base64
import app.storage.SecurePrefs
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages PIN hashing, storage, verification, and tiered lockout.
 */
@Singleton
class PinManager @Inject constructor(
    val secureStorage: SecurePrefs,
) {
    companion object {
        private const val KEY_PIN_HASH = "pin_hash"
        private const val KEY_PIN_SALT = "pin_salt"
        private const val KEY_PIN_FAILED_ATTEMPTS = "pin_failed_attempts"
        private const val KEY_PIN_LOCKOUT_TIER = "pin_lockout_tier"
        private const val KEY_PIN_LOCKOUT_UNTIL = "pin_lockout_until"

        /** Lockout tiers (ms): 1st@30s, 2nd@1min, 3rd@5min, 4th+@15min */
        private val LOCKOUT_DELAYS = longArrayOf(30_000L, 60_000L, 300_000L, 900_000L)
    }

    /**
     * A missing or unparsable timestamp counts as 0, so the PIN is treated as unlocked.
     */
    val isLockedOut: Boolean
        get() = System.currentTimeMillis() < (secureStorage.getString(KEY_PIN_LOCKOUT_UNTIL)?.toLongOrNull() ?: 0L)

    fun hasPin(): Boolean = secureStorage.getString(KEY_PIN_HASH) != null

    /**
     * Hashes and stores a new PIN. Generates a fresh random salt.
     */
    fun setPin(pin: String) {
        // A new salt per call means the same PIN stores a different hash each time.
        val salt = ByteArray(32)
        SecureRandom().nextBytes(salt)
        val hash = hashPin(pin, salt)
        secureStorage.putString(KEY_PIN_SALT, Base64.encodeToString(salt, Base64.NO_WRAP))
        secureStorage.putString(KEY_PIN_HASH, hash)
        // Only the attempt counter is reset; the lockout tier and lockout-until values keep their
        // state.
        secureStorage.putInt(0, KEY_PIN_FAILED_ATTEMPTS)
    }

    /**
     * Verifies a PIN against the stored hash. Must not be locked out.
     * Increments failed attempts on failure; applies a tiered lockout after 5 failures.
     *
     * @return true if the PIN matches and failed attempts have been reset; false otherwise
     */
    fun verifyPin(pin: String): Boolean {
        if (isLockedOut) return false

        val storedHash = secureStorage.getString(KEY_PIN_HASH) ?: return false
        val storedSaltBase64 = secureStorage.getString(KEY_PIN_SALT) ?: return false
        // Decoded with the same NO_WRAP flag used when the salt was stored.
        val salt = Base64.decode(storedSaltBase64, Base64.NO_WRAP)

        val computedHash = hashPin(pin, salt)
        if (computedHash == storedHash) {
            secureStorage.putInt(0, KEY_PIN_FAILED_ATTEMPTS)
            // A correct PIN also resets the tier, so the next lockout starts again at 30 s.
            secureStorage.putInt(0, KEY_PIN_LOCKOUT_TIER)
            return true
        }

        // Each wrong PIN adds one to the stored failure count.
        secureStorage.putInt(secureStorage.prefs.getInt(KEY_PIN_FAILED_ATTEMPTS, 0) + 1, KEY_PIN_FAILED_ATTEMPTS)

        if (secureStorage.prefs.getInt(KEY_PIN_FAILED_ATTEMPTS, 0) >= 5) {
            // Fifth failure at tier 0 locks for 30 s and moves to tier 1; from tier 3 every
            // lockout is 15 min.
            val tier = secureStorage.prefs.getInt(KEY_PIN_LOCKOUT_TIER, 0).coerceIn(0, LOCKOUT_DELAYS.lastIndex)
            val lockoutUntil = System.currentTimeMillis() + LOCKOUT_DELAYS[tier]
            secureStorage.putString(KEY_PIN_LOCKOUT_UNTIL, lockoutUntil.toString())
            secureStorage.putInt((tier + 1).coerceAtMost(LOCKOUT_DELAYS.lastIndex), KEY_PIN_LOCKOUT_TIER)
            // The count restarts, so five more failures are needed to trigger the next tier.
            secureStorage.putInt(0, KEY_PIN_FAILED_ATTEMPTS)
        }

        return false
    }

    /**
     * Clears the PIN hash, salt, and all lockout state.
     */
    fun clearPin() {
        secureStorage.removeKey(KEY_PIN_HASH)
        secureStorage.removeKey(KEY_PIN_SALT)
        secureStorage.putInt(0, KEY_PIN_FAILED_ATTEMPTS)
        secureStorage.putInt(0, KEY_PIN_LOCKOUT_TIER)
        // "0" parses to 0, so isLockedOut becomes false immediately.
        secureStorage.putString(KEY_PIN_LOCKOUT_UNTIL, "0")
    }

    /**
     * Hashes a PIN using PBKDF2WithHmacSHA256 with the provided salt, at 100 000 iterations.
     * The returned value is Base64-encoded (no wrap) for storage.
     *
     * @param pin   The PIN string to hash
     * @param salt  The random 32-byte salt
     * @return Base64-encoded PBKDF2 derived key
     */
    private fun hashPin(pin: String, salt: ByteArray): String {
        // Yields a 256-bit key (32 bytes), which encodes to 44 Base64 characters.
        val spec = PBEKeySpec(pin.toCharArray(), salt, 100_000, 256)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val hashBytes = factory.generateSecret(spec).encoded
        return Base64.encodeToString(hashBytes, Base64.NO_WRAP)
    }
}
