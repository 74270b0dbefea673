/*
 * Turns each Preferences snapshot from upstream into one typed setting and forwards it downstream.
 * switchIndex is fixed at construction and picks the setting, so every emission from one instance
 * carries the same kind of value. Enum settings map stored strings back to entries, and preset
 * lists are parsed from stored text.
 */
package app.wallet

import androidx.datastore.preferences.core.Preferences
import C1.get

/**
 * Each instance serves one setting chosen by switchIndex; indices 0 to 13 cast the value to
 * Preferences and emit a default when the key is absent. (IndexedFlow makes only 0 to 13; the
 * other branch of the merged class collected DataStore's internal state and is left out.)
 */
class PrefsCollector(
  private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
  private val switchIndex: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
  /**
   * A value that is not Preferences throws ClassCastException to the caller, because only the
   * preset parsing is wrapped in a try.
   */
  override suspend fun emit(value: Any?) {
    // There is no else branch, so an index outside 0 to 13 emits nothing and the snapshot is
    // dropped.
    when (switchIndex) {
      // A stored theme string that matches no entry falls back to DARK, the same as a missing key.
      0 -> { val prefs = value as Preferences; downstream.emit((prefs[SettingsKeys.APP_THEME_KEY] ?: "dark").let { raw -> ThemeMode.entries.find { it.value == raw } ?: ThemeMode.DARK }) }
      1 -> {
        val prefs = value as Preferences
        val raw: String? = prefs[SettingsKeys.BUY_PRESETS_USDC_KEY]
        val values = raw?.let {
          try {
            // A parse failure and a result that is not a List both become null inside the try, so
            // bad stored text yields the default presets.
            f6.d_2.d.b(it, e6.d_2(e6.v_2.a, 0)) as List<*>
          } catch (_: Exception) {
            null
          }
        }
        downstream.emit(values ?: listOf(1.0, 25.0, 50.0, 100.0, 250.0))
      }
      2 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.QUICK_BUY_QUOTE_TOKEN_KEY] ?: "SOL") }
      3 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.CHART_PROVIDER_KEY] ?: "birdeye") }
      4 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.CUSTOM_RPC_URL_KEY] ?: "") }
      5 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.NOTIFICATIONS_ENABLED_KEY] ?: false) }
      6 -> { val prefs = value as Preferences; downstream.emit(LanguageLookup.findByTag(prefs[SettingsKeys.APP_LANGUAGE_KEY] ?: "en")) }
      // A stored method that matches no Command value resolves to Command.NONE.
      7 -> { val prefs = value as Preferences; downstream.emit(Command.all.find { it.value == (prefs[SettingsKeys.APP_LOCK_METHOD_KEY] ?: "none") } ?: Command.NONE) }
      8 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.BIOMETRIC_UNLOCK_ENABLED_KEY] ?: false) }
      // Both "beam" and "ultra" resolve to ULTRA
      9 -> { val prefs = value as Preferences; downstream.emit((prefs[SettingsKeys.PREFERRED_ENGINE_KEY] ?: "ultra").let { raw -> if (raw == "beam" || raw == "ultra") PriceQuote.ULTRA else PriceQuote.entries.find { it.value == raw } ?: PriceQuote.ULTRA }) }
      // A missing key yields 2000, and a stored value such as 150 passes through unchanged.
      10 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.SLIPPAGE_BPS_KEY] ?: 2000) }
      11 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.PRIORITY_FEE_SOL_KEY] ?: 0.001) }
      12 -> { val prefs = value as Preferences; downstream.emit(prefs[SettingsKeys.JITO_TIP_SOL_KEY] ?: 0.001) }
      13 -> {
        val prefs = value as Preferences
        val raw: String? = prefs[SettingsKeys.BUY_PRESETS_KEY]
        val values = raw?.let {
          try {
            f6.d_2.d.b(it, e6.d_2(e6.v_2.a, 0)) as List<*>
          } catch (_: Exception) {
            null
          }
        }
        // Parsed elements are forwarded as they are, without any check that they are numbers.
        downstream.emit(values ?: listOf(0.1, 0.25, 0.5, 1.0, 2.0))
      }
    }
  }
}
