package app.wallet

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Each setter below writes a single preference key in its own edit transaction.
 */
class TokenRepository(context: Context) {

    private val dataStoreHolder = context.dataStore

    /**
     * Reads the stored language once; if no language has been saved, the app locales are left as
     * they are.
     */
    suspend fun syncWalletKey() {
        dataStoreHolder.data.first()[WalletKeys.APP_LANGUAGE_KEY]
            ?.let { lang -> AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang)) }
    }

    suspend fun storeWallet(pk: SettingsFlag) {
        // The value is persisted before the locale is applied, so if the edit throws, the locale
        // does not change.
        dataStoreHolder.edit { it[WalletKeys.APP_LANGUAGE_KEY] = pk.value }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(pk.value))
    }

    suspend fun saveKey(idx: String) {
        dataStoreHolder.edit { it[WalletKeys.APP_THEME_KEY] = idx }
    }
    suspend fun setEnabled(en: Boolean) {
        dataStoreHolder.edit { it[WalletKeys.SAVE_BALANCES_KEY] = en }
    }

    private val lastSeenRepo = SettingAccessor(dataStoreHolder.data, 0)
    private val tokenRepo = SettingAccessor(dataStoreHolder.data, 1)

    /**
     * Exact, case-sensitive match; a missing value gives false.
     */
    suspend fun isUsdc(): Boolean = tokenRepo.first() == "USDC"

    suspend fun toggleFlow(): Any? = if (isUsdc()) lastSeenRepo.first() else amountRepo.first()

    val amountRepo = SettingAccessor(dataStoreHolder.data, 13)
    /**
     * The enum is stored by name, so renaming a PriceQuote constant makes previously saved values
     * unreadable by name.
     */
    suspend fun setPriority(line: PriceQuote) {
        dataStoreHolder.edit { it[WalletKeys.PRIORITY_KEY] = line.name }
    }

    val currencyRepo = SettingAccessor(dataStoreHolder.data, 9)
    private val enabledRepo = SettingAccessor(dataStoreHolder.data, 5)
    val limitRepo = SettingAccessor(dataStoreHolder.data, 6)
    val thresholdRepo = SettingAccessor(dataStoreHolder.data, 7)
    val flagRepo = SettingAccessor(dataStoreHolder.data, 8)
    val pumpRepo = SettingAccessor(dataStoreHolder.data, 10)
    val migrationRepo = SettingAccessor(dataStoreHolder.data, 11)
    val solPriceRepo = SettingAccessor(dataStoreHolder.data, 12)
    val walletRepo = SettingAccessor(dataStoreHolder.data, 2)
    val themeRepo = SettingAccessor(dataStoreHolder.data, 3)
    val priorityRepo = SettingAccessor(dataStoreHolder.data, 4)

    /**
     * When the token is USDC the result is always ULTRA, whatever currency value is stored.
     */
    suspend fun resolvePriority(): PriceQuote? {
        val line = currencyRepo.first() as PriceQuote?
        return if (isUsdc()) PriceQuote.ULTRA else line
    }

    suspend fun setLimit(count: Int) {
        dataStoreHolder.edit { it[WalletKeys.LIMIT_KEY] = count }
    }
    suspend fun saveThreshold(amount: Double) {
        dataStoreHolder.edit { it[WalletKeys.THRESHOLD_KEY] = amount }
    }
    suspend fun saveAmount(amount: Double) {
        dataStoreHolder.edit { it[WalletKeys.AMOUNT_IN_USD_KEY] = amount }
    }
    suspend fun saveTokens(tokens: ArrayList<String>) {
        // Stored as a set, so duplicates and the list order are lost.
        dataStoreHolder.edit { it[WalletKeys.LAST_PAIRS_KEY] = tokens.toSet() }
    }
    suspend fun sendCommand(raw: Command) {
        dataStoreHolder.edit { it[WalletKeys.TOKEN_TYPE_KEY] = raw.name }
    }
}
