/*
 * Defines one static final C1.f per stored setting, each created once from its string name when
 * the class initializes and shared by every reader.
 */
package app.wallet;

/**
 * Preference keys for persisting app settings.
 */
public abstract class SettingsKeys {
    /**
     * Every key string in this class is distinct, so no two fields share a name.
     */
    public static final C1.f APP_THEME_KEY = new C1.f("app_theme");
    public static final C1.f APP_LOCK_METHOD_KEY = new C1.f("app_lock_method");
    public static final C1.f BIOMETRIC_UNLOCK_ENABLED_KEY = new C1.f("biometric_unlock_enabled");
    public static final C1.f NOTIFICATIONS_ENABLED_KEY = new C1.f("notifications_enabled");
    public static final C1.f CHART_PROVIDER_KEY = new C1.f("chart_provider");
    public static final C1.f CUSTOM_RPC_URL_KEY = new C1.f("custom_rpc_url");
    public static final C1.f PREFERRED_ENGINE_KEY = new C1.f("preferred_engine");
    public static final C1.f SLIPPAGE_BPS_KEY = new C1.f("slippage_bps");
    public static final C1.f PRIORITY_FEE_SOL_KEY = new C1.f("priority_fee_sol");
    public static final C1.f JITO_TIP_SOL_KEY = new C1.f("jito_tip_sol");
    public static final C1.f BUY_PRESETS_KEY = new C1.f("buy_presets");
    /**
     * This name differs from buy_presets, so this preset list and the one above are stored apart.
     */
    public static final C1.f BUY_PRESETS_USDC_KEY = new C1.f("buy_presets_usdc");
    public static final C1.f QUICK_BUY_QUOTE_TOKEN_KEY = new C1.f("quick_buy_quote_token");
    public static final C1.f APP_LANGUAGE_KEY = new C1.f("app_language");
    /** Base URLs that stand for Jupiter's hosts api.jup.ag and lite-api.jup.ag (JupiterHosts); no screen sets them. */
    public static final C1.f JUPITER_API_URL_KEY = new C1.f("jupiter_api_url");
    public static final C1.f JUPITER_LITE_API_URL_KEY = new C1.f("jupiter_lite_api_url");
}
