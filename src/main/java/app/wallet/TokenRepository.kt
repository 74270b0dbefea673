/*
 * Keeps the app's settings in the preferences DataStore: each setter writes one key through edit,
 * and reads take the first value of an IndexedFlow view over the same data stream. A language
 * change is both stored and applied through AppCompatDelegate, and load() re-applies the stored
 * one. When the quote token reads "USDC", toggleFlow and resolvePriority switch to other values.
 */
package app.wallet

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import C1.get
import C1.set
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import storage.editStore

@Singleton
class TokenRepository @Inject constructor(@ApplicationContext context: Context) {

    val dataStoreHolder = context.dataStore

    suspend fun load() {
        // Reads the stored language once; with no value stored, the current locale is left as it
        // is.
        dataStoreHolder.data.first().get<String>(SettingsKeys.APP_LANGUAGE_KEY)
            ?.let { lang -> AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang)) }
    }

    suspend fun updateSessionState(pk: SessionState) {
        // Stored before it is applied, so a later load() restores the same language tags.
        dataStoreHolder.edit { it[SettingsKeys.APP_LANGUAGE_KEY] = pk.value }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(pk.value))
    }

    suspend fun saveKey(idx: String) {
        dataStoreHolder.edit { it[SettingsKeys.APP_THEME_KEY] = idx }
    }
    suspend fun setEnabled(en: Boolean) {
        dataStoreHolder.edit { it[SettingsKeys.BIOMETRIC_UNLOCK_ENABLED_KEY] = en }
    }

    private val lastSeenRepo = IndexedFlow(dataStoreHolder.data, 0)
    private val tokenRepo = IndexedFlow(dataStoreHolder.data, 1)

    /**
     * Only the exact string "USDC" counts; any other value or null gives false.
     */
    suspend fun isUsdc(): Boolean = tokenRepo.first() == "USDC"

    /**
     * With USDC as quote token this reads lastSeenRepo, otherwise amountRepo; each is read once.
     */
    suspend fun toggleFlow(): Any? = if (isUsdc()) lastSeenRepo.first() else amountRepo.first()

    val amountRepo = IndexedFlow(dataStoreHolder.data, 13)
    /**
     * The quote is stored by its value, the name the settings flow matches when it reads it back.
     */
    suspend fun setPriority(line: PriceQuote) {
        dataStoreHolder.edit { it[SettingsKeys.PREFERRED_ENGINE_KEY] = line.value }
    }

    val currencyRepo = IndexedFlow(dataStoreHolder.data, 9)
    /**
     * The cast is unchecked: element types are erased, so a value of another type fails only where
     * a collector uses it as ThemeMode.
     */
    @Suppress("UNCHECKED_CAST")
    val themeMode = IndexedFlow(dataStoreHolder.data, 5) as Flow<ThemeMode>
    val limitRepo = IndexedFlow(dataStoreHolder.data, 6)
    val thresholdRepo = IndexedFlow(dataStoreHolder.data, 7)
    val flagRepo = IndexedFlow(dataStoreHolder.data, 8)
    val pumpRepo = IndexedFlow(dataStoreHolder.data, 10)
    val migrationRepo = IndexedFlow(dataStoreHolder.data, 11)
    val solPriceRepo = IndexedFlow(dataStoreHolder.data, 12)
    val walletRepo = IndexedFlow(dataStoreHolder.data, 2)
    val themeRepo = IndexedFlow(dataStoreHolder.data, 3)
    val priorityRepo = IndexedFlow(dataStoreHolder.data, 4)

    suspend fun resolvePriority(): PriceQuote? {
        // The stored quote is read even when USDC overrides it: with "USDC" the result is ULTRA,
        // otherwise the stored value, which may be null.
        val line = currencyRepo.first() as PriceQuote?
        return if (isUsdc()) PriceQuote.ULTRA else line
    }

    suspend fun setLimit(count: Int) {
        dataStoreHolder.edit { it[SettingsKeys.SLIPPAGE_BPS_KEY] = count }
    }
    suspend fun saveThreshold(amount: Double) {
        dataStoreHolder.edit { it[SettingsKeys.JITO_TIP_SOL_KEY] = amount }
    }
    suspend fun saveAmount(amount: Double) {
        dataStoreHolder.edit { it[SettingsKeys.PRIORITY_FEE_SOL_KEY] = amount }
    }
    suspend fun saveTokens(tokens: ArrayList<Double>) {
        editStore(dataStoreHolder, SaveListLambda(tokens, null))
    }
    suspend fun sendCommand(raw: Command) {
        dataStoreHolder.edit { it[SettingsKeys.APP_LOCK_METHOD_KEY] = raw.value }
    }

    /** The quick-buy quote token, "SOL" or "USDC". */
    suspend fun loadWallet(symbol: String) {
        editStore(dataStoreHolder, SaveTitleLambda(symbol, null))
    }

    // The group buy's settings, each read once: the SOL quick-buy amounts, the engine, the priority
    // fee and the Jito tip (SOL) and the slippage (bps).
    @Suppress("UNCHECKED_CAST")
    suspend fun getQuickBuyAmounts(): List<Double> = amountRepo.first() as List<Double>
    /**
     * Like the list above, each getter casts its one read and throws if the value is null or of
     * another type; the list cast itself checks no elements.
     */
    suspend fun getExecutionMode(): PriceQuote = currencyRepo.first() as PriceQuote
    suspend fun getPriorityFee(): Double = migrationRepo.first() as Double
    suspend fun getJitoTip(): Double = solPriceRepo.first() as Double
    suspend fun getSlippageBps(): Int = pumpRepo.first() as Int

    /** Removes every setting, so each one reads its default again; returns once stored. */
    fun clear() {
        // runBlocking holds the calling thread until the cleared preferences are written.
        runBlocking { dataStoreHolder.edit { it.clear() } }
    }
}
