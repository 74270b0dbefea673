/*
 * Opens a singleton encrypted SharedPreferences store and offers small read and write helpers over
 * it. The constructor builds an AES-256-GCM master key spec, checks its parameters, creates the
 * key in the Android keystore when its alias is missing, and then opens the encrypted preferences
 * under that alias. Writes go through apply(), so they return before the data reaches disk.
 * putWalletKey stores a wallet's key and also records the wallet id in a JSON list kept under its
 * own key.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import javax.crypto.KeyGenerator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecurePrefs @Inject @Throws(IOException::class, GeneralSecurityException::class) constructor(
    @ApplicationContext context: Context
) {

    val prefs: SharedPreferences

    init {
        prefs = createEncryptedPrefs(context)
    }

    private fun createEncryptedPrefs(context: Context): SharedPreferences {
        val applicationContext = context.applicationContext

        // Master key: AES-256, GCM, no padding, purposes encrypt | decrypt (3)
        val builder = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
            .setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setKeySize(256)
        // The builder is passed to W1.c_2.a only on API 28 or higher and only when the device
        // reports the strongbox keystore feature; otherwise the spec is built unchanged.
        if (Build.VERSION.SDK_INT >= 28 &&
            applicationContext.packageManager.hasSystemFeature("android.hardware.strongbox_keystore")
        ) {
            W1.c_2.a(builder)
        }
        val spec: KeyGenParameterSpec? = builder.build()
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        // keyGenLock is the monitor held below, so the check for an existing alias and the key
        // generation run as one step among callers that lock the same object.
        val keyGenLock = W1.d_2.a
        // These checks reject any spec other than 256-bit GCM with NoPadding for encrypt and
        // decrypt, and each one throws IllegalArgumentException naming the wanted value and the
        // value found.
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException(
                "invalid block mode, want GCM got " + Arrays.toString(spec.blockModes)
            )
        }
        if (spec.purposes != 3) {
            throw IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
            )
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException(
                "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
            )
        }
        // Time-bound user authentication passes, but a spec that requires authentication with a
        // validity under 1 second (per operation) is rejected.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException(
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            )
        }

        // Generate the master key only if the keystore does not hold it yet
        synchronized(keyGenLock) {
            val keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // A KeyStore must be loaded before it is queried; AndroidKeyStore takes no input
            // stream, hence null.
            keyStore.load(null)
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    // ProviderException is unchecked, and rewrapping it keeps the failure within
                    // the GeneralSecurityException the constructor declares.
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }
        val masterKeyAlias = spec.keystoreAlias

        val appContext: Context? = context.applicationContext
        val keysetPrefName = "sydario_secure_prefs"
        if (appContext == null) {
            throw IllegalArgumentException("need an Android context")
        }
        // Deterministic AEAD (AES256_SIV) for keys, so the same key name always encrypts to the same
        // stored name and lookups by key work; randomized AEAD (AES256_GCM) for values, so equal
        // values need not produce equal ciphertexts. Both keysets are wrapped by the master key.
        return EncryptedSharedPreferences.create(
            keysetPrefName,
            masterKeyAlias,
            appContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns null when the key is absent or was never written.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * The arguments come in the order value, then key, which is the reverse of putString.
     */
    fun putInt(value: Int, key: String) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun removeKey(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    fun putWalletKey(base58Key: String, walletId: String) {
        putString("wallet_key_$walletId", base58Key)
        // Every id that got a key is listed under "sydario_all_wallet_ids", which outlives the
        // wallet list, so that WalletRepository.loadWalletEntries can offer the keys for recovery.
        val ids = getString("sydario_all_wallet_ids")?.let {
            // If the stored list cannot be decoded, it is treated as empty, so the write below
            // replaces it with a list holding only this id.
            try {
                Json.decodeFromString(ListSerializer(String.serializer()), it)
            } catch (_: Exception) {
                emptyList()
            }
        } ?: emptyList()
        // Duplicates are skipped: a second key for the same id overwrites wallet_key_<id> but
        // leaves the list unchanged.
        if (walletId !in ids) {
            putString("sydario_all_wallet_ids", Json.encodeToString(ListSerializer(String.serializer()), ids + walletId))
        }
    }
}
